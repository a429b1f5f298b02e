/*
 * Routes characters typed in Bash files to the bracket typing handler; when it reports the
 * character handled, processing stops, otherwise and in other files it continues.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import pro.drabeno.BashFile;

public final class ShellCharTypedHandler extends TypedHandlerDelegate {
    public Result charTyped(char c, Project project, Editor editor, PsiFile file) {
        return file instanceof BashFile && BracketTypingHandler.INSTANCE.handleTypedChar(c, editor) ? Result.STOP : Result.CONTINUE;
    }
}
