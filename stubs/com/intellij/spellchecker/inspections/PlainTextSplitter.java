// Stands in for the Spellchecker plug-in class of the same name, which no registry serves; only the members the plug-in uses.
package com.intellij.spellchecker.inspections;

/** Splits plain text into words. */
public class PlainTextSplitter extends Splitter {
    private static final PlainTextSplitter INSTANCE = new PlainTextSplitter();

    public static PlainTextSplitter getInstance() {
        return INSTANCE;
    }
}
