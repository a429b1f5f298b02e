/*
 * Exposes the two sides of an annotated element as a left and a right PSI element.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashElementPair extends Annotated {
    PsiElement getLeftElement();

    PsiElement getRightElement();
}
