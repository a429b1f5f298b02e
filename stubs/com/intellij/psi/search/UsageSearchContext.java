// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.search;

/** The kinds of text a word occurs in, as bits of an occurrence mask. */
public final class UsageSearchContext {
    public static final short IN_CODE = 0x1;
    public static final short IN_COMMENTS = 0x2;
    public static final short IN_STRINGS = 0x4;
    public static final short IN_FOREIGN_LANGUAGES = 0x8;
    public static final short IN_PLAIN_TEXT = 0x10;

    private UsageSearchContext() {
    }
}
