/*
 * Syntax element exposing its owner, a PSI element and a source element.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellScopeElement extends BashSyntaxElement {

    BashSyntaxElement getOwner();

    PsiElement getElement();

    BashPsiElement2 getSource();
}
