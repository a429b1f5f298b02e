package pro.drabeno.shell;

import com.intellij.psi.PsiPolyVariantReference;

/** The reference of a shell name (a variable or a function) to its declarations. */
public interface ShellReference extends PsiPolyVariantReference {
}
