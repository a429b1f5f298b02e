package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellElement extends BashScopeOwner, ShellContainerElement, ShellTextRangeOwner {
    List<BashFragment> getChildNodes();

    PsiElement getFirstChildElement();

    PsiElement getParentElement();

    TextRange getContentRange();
}
