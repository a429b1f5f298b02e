/*
 * A marker interface over PsiElement that adds no members of its own.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface NamedShellSegment extends PsiElement {
}
