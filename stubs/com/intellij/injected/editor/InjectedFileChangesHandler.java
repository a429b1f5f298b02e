// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.injected.editor;

/** Carries the edits of an injected fragment, made in its own editor, back into the hosts it was injected into. */
public interface InjectedFileChangesHandler {
    /** Whether the fragment can still be edited so. */
    boolean isValid();
}
