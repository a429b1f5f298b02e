// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.search;

/** The kinds of text a word occurs in, as bits of an occurrence mask. */
public final class UsageSearchContext {
    public static final short IN_COMMENTS = 0x2;
    public static final short IN_PLAIN_TEXT = 0x10;

    private UsageSearchContext() {
    }
}
