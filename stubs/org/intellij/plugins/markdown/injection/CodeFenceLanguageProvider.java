// Stands in for the Markdown plug-in's interface of the same name; only the members the plug-in uses.
package org.intellij.plugins.markdown.injection;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.Language;

import java.util.List;

/** Gives the language of a code fence from its info string, and the info strings to complete. */
public interface CodeFenceLanguageProvider {
    Language getLanguageByInfoString(String infoString);

    List<LookupElement> getCompletionVariantsForInfoString(CompletionParameters parameters);
}
