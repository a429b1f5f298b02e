// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;

/**
 * The whitespace between two blocks: spaces between min and max on one line, at least minLineFeeds line breaks,
 * existing line breaks kept or not (up to keepBlankLines blank lines). A read-only spacing leaves it as it is; a
 * dependent one asks for a line break when its range spans lines.
 */
public class Spacing {
    private static final Spacing READ_ONLY = new Spacing(0, 0, 0, true, Integer.MAX_VALUE, null, true);

    private final int minSpaces;
    private final int maxSpaces;
    private final int minLineFeeds;
    private final boolean keepLineBreaks;
    private final int keepBlankLines;
    private final TextRange dependency;
    private final boolean readOnly;

    private Spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines,
                    TextRange dependency, boolean readOnly) {
        this.minSpaces = minSpaces;
        this.maxSpaces = Math.max(minSpaces, maxSpaces);
        this.minLineFeeds = minLineFeeds;
        this.keepLineBreaks = keepLineBreaks;
        this.keepBlankLines = keepBlankLines;
        this.dependency = dependency;
        this.readOnly = readOnly;
    }

    public static Spacing createSpacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks,
                                        int keepBlankLines) {
        return new Spacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines, null, false);
    }

    public static Spacing createDependentLFSpacing(int minSpaces, int maxSpaces, TextRange dependency,
                                                   boolean keepLineBreaks, int keepBlankLines) {
        return new Spacing(minSpaces, maxSpaces, 0, keepLineBreaks, keepBlankLines, dependency, false);
    }

    public static Spacing getReadOnlySpacing() {
        return READ_ONLY;
    }

    public int getMinSpaces() {
        return minSpaces;
    }

    public int getMaxSpaces() {
        return maxSpaces;
    }

    public int getMinLineFeeds() {
        return minLineFeeds;
    }

    public boolean shouldKeepLineFeeds() {
        return keepLineBreaks;
    }

    public int getKeepBlankLines() {
        return keepBlankLines;
    }

    public TextRange getDependency() {
        return dependency;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
