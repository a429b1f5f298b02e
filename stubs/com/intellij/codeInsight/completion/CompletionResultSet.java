// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.List;

/** Collects the items the prefix matcher lets through into the completion's list. */
public class CompletionResultSet {
    private final PrefixMatcher prefixMatcher;
    private final List<LookupElement> items;
    private final boolean[] stopped;

    public CompletionResultSet(PrefixMatcher prefixMatcher, List<LookupElement> items) {
        this(prefixMatcher, items, new boolean[1]);
    }

    private CompletionResultSet(PrefixMatcher prefixMatcher, List<LookupElement> items, boolean[] stopped) {
        this.prefixMatcher = prefixMatcher;
        this.items = items;
        this.stopped = stopped;
    }

    public void addElement(LookupElement element) {
        if (prefixMatcher.prefixMatches(element)) items.add(element);
    }

    public void addAllElements(Iterable<? extends LookupElement> elements) {
        for (LookupElement element : elements) addElement(element);
    }

    public PrefixMatcher getPrefixMatcher() {
        return prefixMatcher;
    }

    public CompletionResultSet withPrefixMatcher(String prefix) {
        return new CompletionResultSet(prefixMatcher.cloneWithPrefix(prefix), items, stopped);
    }

    public boolean isStopped() {
        return stopped[0];
    }
}
