// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** An action handler that tells whether it is available where the caret is. */
public interface ContextAwareActionHandler {
    boolean isAvailableForQuickList(Editor editor, PsiFile file, DataContext dataContext);
}
