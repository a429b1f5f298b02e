/*
 * Registers WordCompletionProvider for basic completion wherever
 * CompletionPatterns.completionPlace() matches.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionType;

public final class WordCompletionContributor extends CompletionContributor {

    public WordCompletionContributor() {
        // The raw CompletionProvider cast lets the provider pass extend's generic parameter.
        this.extend((CompletionType)CompletionType.BASIC,
                CompletionPatterns.completionPlace(),
                (CompletionProvider) new WordCompletionProvider());
    }
}
