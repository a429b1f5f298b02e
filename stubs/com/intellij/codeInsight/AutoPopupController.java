// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

/** Opens the completion list again after an insertion. The host here shows no list: a scheduled popup is dropped. */
public class AutoPopupController {
    private static final AutoPopupController INSTANCE = new AutoPopupController();

    public static AutoPopupController getInstance(Project project) {
        return INSTANCE;
    }

    public void scheduleAutoPopup(Editor editor) {
    }
}
