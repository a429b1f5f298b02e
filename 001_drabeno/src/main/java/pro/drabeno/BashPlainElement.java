/*
 * Marker interface for PSI elements that adds no members to PsiElement.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashPlainElement extends PsiElement {
}
