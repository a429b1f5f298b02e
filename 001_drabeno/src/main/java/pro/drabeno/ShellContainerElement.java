/*
 * Types a PSI element with no members beyond those of PsiElement.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellContainerElement extends PsiElement {
}
