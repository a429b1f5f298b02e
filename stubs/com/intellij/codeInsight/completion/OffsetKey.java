// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

/** A named offset of an OffsetMap. */
public final class OffsetKey {
    private final String name;

    private OffsetKey(String name) {
        this.name = name;
    }

    public static OffsetKey create(String name) {
        return new OffsetKey(name);
    }

    /** The second argument tells whether the offset moves to the right of text inserted at it; the map here keeps it fixed. */
    public static OffsetKey create(String name, boolean movableToRight) {
        return new OffsetKey(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
