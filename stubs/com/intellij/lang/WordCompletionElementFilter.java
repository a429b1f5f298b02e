// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

/** Says where the host's word completion (the words of the file) is offered, by the element type at the caret. */
public interface WordCompletionElementFilter {
    boolean isWordCompletionEnabledIn(IElementType type);

    boolean isWordCompletionInDumbModeEnabled();
}
