/*
 * A marker interface that extends PsiElement without declaring anything.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface NamedBashNode extends PsiElement {
}
