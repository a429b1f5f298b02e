// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.util.ProcessingContext;

/** Adds the completion items of one place. */
public abstract class CompletionProvider<V extends CompletionParameters> {
    protected abstract void addCompletions(V parameters, ProcessingContext context, CompletionResultSet result);

    public final void addCompletionVariants(V parameters, ProcessingContext context, CompletionResultSet result) {
        addCompletions(parameters, context, result);
    }
}
