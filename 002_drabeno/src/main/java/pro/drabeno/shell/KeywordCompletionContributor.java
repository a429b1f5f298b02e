/*
 * Registers two basic-completion providers for keyword positions in shell scripts and builds the
 * bold, low-priority lookup items they add. Both providers hold this contributor and call back
 * through the static createLookupElement, which delegates to buildLookupElement; DumbAware lets
 * completion run while indexing is in progress.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.project.DumbAware;

import pro.drabeno.Messages;

/**
 * Contributes keyword completions for shell scripts in the basic completion phase.
 */
public final class KeywordCompletionContributor extends CompletionContributor implements DumbAware {
    private static final String TYPE_TEXT = "";

    public KeywordCompletionContributor() {
        // The spaced provider inserts its keyword followed by a space and reopens the completion
        // popup.
        extend(CompletionType.BASIC, ShellTokenRegistry.spacedKeywordPattern(), new SpacedCompletionProvider(this));
        extend(CompletionType.BASIC, ShellTokenRegistry.keywordPattern(), new KeywordCompletionProvider(this));
    }

    final LookupElement buildLookupElement(String keyword, InsertHandler<LookupElement> handler) {


        LookupElementBuilder withInsertHandler = LookupElementBuilder
                .create(keyword)
                .withBoldness(true)
                .withTypeText(Messages.messageDefault(TYPE_TEXT, null, 2, null))
                .withInsertHandler(handler);
        // Priority -1.0 ranks these items below elements left at the default priority of zero, so
        // keywords appear after other suggestions.
        double value2 = -1.0;
        LookupElement lookupElement = PrioritizedLookupElement.withPriority((LookupElement) withInsertHandler, value2);


        return lookupElement;
    }

    public static final LookupElement createLookupElement(KeywordCompletionContributor keywordCompletionContributor, String string, InsertHandler insertHandler) {

        return keywordCompletionContributor.buildLookupElement(string, insertHandler);
    }
}
