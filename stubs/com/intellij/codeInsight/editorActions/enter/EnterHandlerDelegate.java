// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions.enter;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiFile;

/** Takes part in Enter, registered under {@code com.intellij.enterHandlerDelegate}. */
public interface EnterHandlerDelegate {
    /** Continue: ask the next delegate; Default: insert the line break now; Stop: the delegate has done it all. */
    enum Result { Default, Continue, DefaultForceIndent, DefaultSkipIndent, Stop }

    Result preprocessEnter(PsiFile file, Editor editor, Ref<Integer> caretOffset, Ref<Integer> caretAdvance,
                           DataContext dataContext, EditorActionHandler originalHandler);

    Result postProcessEnter(PsiFile file, Editor editor, DataContext dataContext);
}
