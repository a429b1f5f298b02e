// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.search;

import java.util.regex.Pattern;

/** A TODO pattern: a regular expression that a comment's text is searched for. */
public final class IndexPattern {
    private final Pattern pattern;

    public IndexPattern(String patternString, boolean caseSensitive) {
        this.pattern = Pattern.compile(patternString, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    public Pattern getPattern() {
        return pattern;
    }
}
