/*
 * Narrows PsiElement by name only and declares no members of its own.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellTextRangeOwner extends PsiElement {
}
