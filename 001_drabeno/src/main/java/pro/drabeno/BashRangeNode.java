/*
 * Marker interface over PsiElement that declares no members of its own.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashRangeNode extends PsiElement {
}
