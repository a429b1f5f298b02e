package pro.drabeno.shell;

import com.intellij.codeInsight.completion.AddSpaceInsertHandler;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.util.ProcessingContext;

/**
 * Offers a single keyword whose insertion adds a trailing space and reopens the completion popup.
 */
public final class SpacedCompletionProvider extends CompletionProvider<CompletionParameters> {
    final KeywordCompletionContributor this$0;
    private static final String KEYWORD = "";

    /**
     * Creates a provider with a reference to its parent contributor.
     */
    SpacedCompletionProvider(final KeywordCompletionContributor keywordCompletionContributor) {
        this.this$0 = keywordCompletionContributor;
    }

    /**
     * Adds a single lookup element for KEYWORD with space insertion handler.
     */
    protected void addCompletions(CompletionParameters completionParameters, ProcessingContext processingContext, CompletionResultSet completionResultSet) {
        completionResultSet.addElement(KeywordCompletionContributor.createLookupElement(this.this$0, KEYWORD, AddSpaceInsertHandler.INSTANCE_WITH_AUTO_POPUP));
    }

}
