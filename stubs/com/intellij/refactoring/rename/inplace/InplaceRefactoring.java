// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename.inplace;

import com.intellij.openapi.editor.Editor;

import java.util.Map;
import java.util.WeakHashMap;

/** A refactoring that edits the element's name in the editor; each editor holds at most one that is active. */
public abstract class InplaceRefactoring {
    private static final Map<Editor, InplaceRefactoring> ACTIVE = new WeakHashMap<>();

    protected final Editor myEditor;

    protected InplaceRefactoring(Editor editor) {
        myEditor = editor;
    }

    /** Starts the refactoring in its editor, where it stays active until another one starts there. */
    public boolean performInplaceRename() {
        ACTIVE.put(myEditor, this);
        return true;
    }

    public static InplaceRefactoring getActiveInplaceRenamer(Editor editor) {
        return ACTIVE.get(editor);
    }
}
