/*
 * A bracketed block element with opening and closing tokens, its statements as child nodes and an
 * inner text range, also acting as scope owner.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellElement extends BashScopeOwner, ShellContainerElement, ShellTextRangeOwner, RangedElement {
    List<ShellStatement> getChildNodes();

    PsiElement getOpeningToken();

    PsiElement getClosingToken();

    TextRange getInnerRange();
}
