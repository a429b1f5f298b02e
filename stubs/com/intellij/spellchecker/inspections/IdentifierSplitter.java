// Stands in for the Spellchecker plug-in class of the same name, which no registry serves; only the members the plug-in uses.
package com.intellij.spellchecker.inspections;

/** Splits an identifier into the words it is made of. */
public class IdentifierSplitter extends Splitter {
    private static final IdentifierSplitter INSTANCE = new IdentifierSplitter();

    public static IdentifierSplitter getInstance() {
        return INSTANCE;
    }
}
