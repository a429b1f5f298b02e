package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;

/** The reference of a shell name (a variable or a function) to its declarations. */
public interface BashReference extends PsiPolyVariantReference {
    /** Where go to declaration leads: the declarations, only the closest one if asked; null when there is none. */
    PsiElement[] findGotoTargets(boolean navigateToClosest);
}
