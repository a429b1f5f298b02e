// Stands in for the Spellchecker plug-in class of the same name, which no registry serves; only the members the plug-in uses.
package com.intellij.spellchecker.inspections;

/** Splits the text of a token into the words the spellchecker checks. */
public abstract class Splitter {
}
