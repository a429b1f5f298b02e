/*
 * A NamedPsiElement subtype that declares no members of its own.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashNamedElement3 extends NamedPsiElement {
}
