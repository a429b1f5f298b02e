// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.cache.impl;

import com.intellij.psi.search.IndexPattern;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects what a filter lexer finds in a file: its TODO counts. */
public class OccurrenceConsumer {
    private final List<IndexPattern> patterns;
    private final Map<IndexPattern, Integer> todos = new LinkedHashMap<>();

    /** @param patterns the TODO patterns to count, empty when only words are wanted */
    public OccurrenceConsumer(List<IndexPattern> patterns) {
        this.patterns = patterns;
    }

    public void addOccurrence(CharSequence text, int start, int end, int occurrenceMask) {
    }

    public void incTodoOccurrence(IndexPattern pattern) {
        todos.merge(pattern, 1, Integer::sum);
    }

    public boolean isNeedToDo() {
        return !patterns.isEmpty();
    }

    public List<IndexPattern> getPatterns() {
        return patterns;
    }

    /** How often each pattern occurs. */
    public Map<IndexPattern, Integer> getTodoCounts() {
        return todos;
    }
}
