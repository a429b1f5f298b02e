// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.codeStyle;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Helps a post-format processor keep to the range it was given; the range follows the changes the processor makes in it. */
public class PostFormatProcessorHelper {
    private TextRange resultTextRange;

    public PostFormatProcessorHelper(CodeStyleSettings settings) {
    }

    public TextRange getResultTextRange() {
        return resultTextRange;
    }

    public void setResultTextRange(TextRange resultTextRange) {
        this.resultTextRange = resultTextRange;
    }

    public boolean isElementFullyInRange(PsiElement element) {
        return resultTextRange.contains(element.getTextRange());
    }

    /** A change in the range replaced text of the old length by text of the new length. */
    public void updateResultRange(int oldTextLength, int newTextLength) {
        resultTextRange = new TextRange(resultTextRange.getStartOffset(), resultTextRange.getEndOffset() - oldTextLength + newTextLength);
    }
}
