// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

/** Decides what a character typed while a lookup is shown does; null leaves it to the next filter. */
public abstract class CharFilter {
    public enum Result { ADD_TO_PREFIX }

    public abstract Result acceptChar(char c, int prefixLength, Lookup lookup);
}
