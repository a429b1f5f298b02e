/*
 * Spell-checking tokenizer, used as a single shared instance, that hands an element's whole text
 * to the plain-text splitter unless the text starts with a dash.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.PlainTextSplitter;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import kotlin.text.StringsKt;

public final class TextTokenizer
        extends Tokenizer<PsiElement> {
    public static final TextTokenizer INSTANCE;

    private TextTokenizer() {
    }

    public void tokenize(PsiElement element, TokenConsumer consumer) {
        String text = element.getText();
        // Empty text and text starting with '-' are skipped, so option flags such as -rf are not
        // spell-checked.
        if (text != null && text.length() > 0 && StringsKt.first(text) != '-') {
            consumer.consumeToken(element, text, false, 0, TextRange.allOf(text), PlainTextSplitter.getInstance());
        }
    }

    static {
        TextTokenizer textTokenizer = new TextTokenizer();
        INSTANCE = textTokenizer;
    }
}
