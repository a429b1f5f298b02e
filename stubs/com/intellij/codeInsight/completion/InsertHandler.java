// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

/** Changes the document after an item's lookup string was inserted. */
public interface InsertHandler<T extends LookupElement> {
    void handleInsert(InsertionContext context, T item);
}
