// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

/** Folding regions that fold and unfold together. */
public final class FoldingGroup {
    private final String name;

    private FoldingGroup(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
