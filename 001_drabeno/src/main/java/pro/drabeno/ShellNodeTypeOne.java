/*
 * A memberless PsiElement subtype that can be used only as a distinct type.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellNodeTypeOne extends PsiElement {
}
