// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.cacheBuilder;

/** Splits a file's text into the words that the host indexes for find usages. */
public interface WordsScanner {
}
