// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

/** How far a block that starts a line stands in: from its parent's indent by a number of spaces, or at column 0. */
public final class Indent {
    private static final Indent NONE = new Indent(0, false);
    private static final Indent ABSOLUTE_NONE = new Indent(0, true);

    private final int spaces;
    private final boolean absolute;

    private Indent(int spaces, boolean absolute) {
        this.spaces = spaces;
        this.absolute = absolute;
    }

    /** The spaces this indent adds to its parent's. */
    public int getSpaces() {
        return spaces;
    }

    /** Whether the block starts at column 0 whatever its parent's indent. */
    public boolean isAbsolute() {
        return absolute;
    }

    public static Indent getNoneIndent() {
        return NONE;
    }

    public static Indent getAbsoluteNoneIndent() {
        return ABSOLUTE_NONE;
    }

    public static Indent getSpaceIndent(int spaces) {
        return new Indent(spaces, false);
    }
}
