// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

/** An item of a completion list. */
public abstract class LookupElement {
    public abstract String getLookupString();
}
