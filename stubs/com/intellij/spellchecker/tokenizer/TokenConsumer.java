// Stands in for the Spellchecker plug-in class of the same name, which no registry serves; only the members the plug-in uses.
package com.intellij.spellchecker.tokenizer;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.Splitter;

/** Takes the pieces of text that a tokenizer gives the spellchecker. */
public abstract class TokenConsumer {
    /**
     * @param offsetInElement where the text starts in the element
     * @param rangeToCheck    the part of the text to check
     */
    public abstract void consumeToken(PsiElement element, String text, boolean useRename, int offsetInElement,
                                      TextRange rangeToCheck, Splitter splitter);
}
