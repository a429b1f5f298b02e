/*
 * Feeds the spellchecker the text of shell word elements, skipping null text, known shell command
 * names and numeric words. The whole word goes to the consumer as one token at the element's start
 * offset, and the plain-text splitter breaks it into words; one shared instance serves all calls
 * since it holds no state.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.spellchecker.inspections.PlainTextSplitter;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import pro.drabeno.BashNamedElement3;
import pro.drabeno.ShellKeywords;

/**
 * Tokenizes word-elements for the IDE spellchecker. Plain text words are accepted as tokens.
 */
public final class SpellcheckTokenizer extends Tokenizer<BashNamedElement3> {

    /**
     * The singleton instance used to tokenize bash word elements.
     */
    public static final SpellcheckTokenizer INSTANCE = new SpellcheckTokenizer();

    private SpellcheckTokenizer() {
    }

    @Override
    public void tokenize(BashNamedElement3 element, TokenConsumer consumer) {
        String text = element.getWordText();
        if (text == null || ShellKeywords.INSTANCE.isKnownShellCommand(text) || ShellKeywords.INSTANCE.isNumeric(text)) {
            return;
        }

        int startOffset = element.getStartOffset2();

        // The range spans the full text, for example 0 to 5 for a five-character word.
        final TextRange fullRange = TextRange.allOf(text);
        consumer.consumeToken(
                element,
                text,
                true,
                startOffset,
                fullRange,
                PlainTextSplitter.getInstance());
    }
}
