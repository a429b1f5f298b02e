/*
 * Completion provider that, on each call, adds one lookup element built by the owning
 * KeywordCompletionContributor from the class's constant keyword text. It reads neither the
 * parameters nor the processing context.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.util.ProcessingContext;

public final class KeywordCompletionProvider extends CompletionProvider<CompletionParameters> {
    private static final String keyword = "".intern();

    private final KeywordCompletionContributor contributor;

    /**
     * Package-private; the given contributor builds every element this provider adds.
     */
    KeywordCompletionProvider(KeywordCompletionContributor contributor) {
        this.contributor = contributor;
    }

    @Override
    protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
        result.addElement(contributor.buildLookupElement(keyword));
    }
}
