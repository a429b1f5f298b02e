// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

/** Decides which items the typed prefix lets through: those whose lookup string starts with it, case aside. */
public class PrefixMatcher {
    private final String prefix;

    public PrefixMatcher(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean prefixMatches(String name) {
        return name.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public boolean prefixMatches(LookupElement element) {
        for (String string : element.getAllLookupStrings()) {
            if (prefixMatches(string)) return true;
        }
        return false;
    }

    public PrefixMatcher cloneWithPrefix(String prefix) {
        return new PrefixMatcher(prefix);
    }
}
