/*
 * A PSI element subtype that adds no members to PsiElement.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashCommandElement extends PsiElement {
}
