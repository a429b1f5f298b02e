/*
 * A BashElement that also acts as an OptionPairMapper, exposing the PSI elements where its span
 * starts and ends.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface RangedElement extends BashElement, OptionPairMapper {

    PsiElement getStartElement();

    PsiElement getEndElement();
}
