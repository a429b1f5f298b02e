/*
 * A PSI element type with no members beyond those of PsiElement.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellBlock extends PsiElement {
}
