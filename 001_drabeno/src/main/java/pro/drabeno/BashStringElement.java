package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public interface BashStringElement extends PsiElement {
    /** The text of the string with its quoting removed. */
    String getUnescapedText();

    /** The range of the content between the quotes, relative to this element. */
    TextRange getContentRange();
}
