/*
 * Bash element that can be validated, matched by name and tied to an owning word element.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellPsiProvider extends BashElement {

    boolean isValid();

    WordElement getOwner();

    PsiElement getElement();

    boolean matchesName(String name);
}
