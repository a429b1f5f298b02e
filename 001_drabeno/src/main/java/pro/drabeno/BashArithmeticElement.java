package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashArithmeticElement extends PsiElement {
    /** Whether this scope stands on its own, so that a walk over the elements around it steps over it. */
    default boolean isSelfContained() {
        return true;
    }
}
