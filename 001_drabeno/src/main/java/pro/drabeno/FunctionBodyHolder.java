/*
 * A marker interface that extends PsiElement and declares nothing beyond it.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface FunctionBodyHolder extends PsiElement {
}
