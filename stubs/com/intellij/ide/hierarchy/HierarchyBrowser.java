// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.hierarchy;

/** A view that shows a hierarchy. */
public interface HierarchyBrowser {
}
