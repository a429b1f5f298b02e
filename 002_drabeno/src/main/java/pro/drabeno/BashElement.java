/*
 * Common PsiElement base type for the plugin's PSI interfaces.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashElement extends PsiElement {
}
