/*
 * A marker interface that extends PsiElement and adds no members of its own.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface FunctionBody extends PsiElement {
}
