// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.codeInspection.reference.RefManager;

/** One global inspection run: its reference graph. */
public interface GlobalInspectionContext {
    RefManager getRefManager();
}
