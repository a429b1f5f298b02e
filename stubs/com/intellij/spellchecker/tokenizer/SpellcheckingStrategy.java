// Stands in for the Spellchecker plug-in class of the same name, which no registry serves; only the members the plug-in uses.
package com.intellij.spellchecker.tokenizer;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.PlainTextSplitter;

/** Chooses the tokenizer of each element of a language's files, registered under {@code com.intellij.spellchecker.support}. */
public class SpellcheckingStrategy {
    /** Gives nothing to check. */
    public static final Tokenizer<PsiElement> EMPTY_TOKENIZER = new Tokenizer<>() {
        @Override
        public void tokenize(PsiElement element, TokenConsumer consumer) {
        }
    };

    /** Gives the element's whole text, as plain text. */
    public static final Tokenizer<PsiElement> TEXT_TOKENIZER = new Tokenizer<>() {
        @Override
        public void tokenize(PsiElement element, TokenConsumer consumer) {
            String text = element.getText();
            consumer.consumeToken(element, text, false, 0, TextRange.allOf(text), PlainTextSplitter.getInstance());
        }
    };

    public Tokenizer<?> getTokenizer(PsiElement element) {
        return EMPTY_TOKENIZER;
    }
}
