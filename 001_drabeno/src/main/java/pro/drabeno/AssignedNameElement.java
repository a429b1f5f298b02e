/*
 * An Annotated element that gives a head and a tail PSI element.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface AssignedNameElement extends Annotated {
    PsiElement getHeadElement();

    PsiElement getTailElement();
}
