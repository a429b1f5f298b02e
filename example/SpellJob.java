package example;

import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.spellchecker.inspections.Splitter;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's spellchecking pass: the spellchecking strategy registered for the file's language chooses a tokenizer for
 * each element of the tree, and the tokenizer hands the spellchecker the element's text to check.
 */
final class SpellJob {
    private static final LanguageExtension<SpellcheckingStrategy> STRATEGIES = new LanguageExtension<>("com.intellij.spellchecker.support");

    private SpellJob() {
    }

    /** Each piece of text the spellchecker is given: its range, its text and the tokenizer that gave it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> run(Launcher host, VirtualFile file) throws Exception {
        PsiFile psi = host.parse(file);
        SpellcheckingStrategy strategy = STRATEGIES.forLanguage(psi.getLanguage());
        if (strategy == null) throw new IllegalStateException("no spellchecking strategy for " + psi.getLanguage());
        List<String> pieces = new ArrayList<>();
        for (PsiElement element : SyntaxTraverser.psiTraverser(psi)) {
            if (element instanceof PsiWhiteSpace || element == psi) continue;
            Tokenizer tokenizer = strategy.getTokenizer(element);
            if (tokenizer == SpellcheckingStrategy.EMPTY_TOKENIZER) continue;
            String name = tokenizer == SpellcheckingStrategy.TEXT_TOKENIZER ? "TEXT_TOKENIZER" : tokenizer.getClass().getSimpleName();
            tokenizer.tokenize(element, new TokenConsumer() {
                @Override
                public void consumeToken(PsiElement element, String text, boolean useRename, int offsetInElement,
                                         TextRange rangeToCheck, Splitter splitter) {
                    TextRange range = rangeToCheck.shiftRight(element.getTextRange().getStartOffset() + offsetInElement);
                    pieces.add(range + " \"" + rangeToCheck.substring(text).replace("\n", "\\n") + "\" " + name);
                }
            });
        }
        return pieces;
    }
}
