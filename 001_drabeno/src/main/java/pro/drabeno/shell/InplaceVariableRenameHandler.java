/*
 * Turns on in-place renaming for NamedBashElement PSI elements, gated by the editor setting, and
 * builds a ShellVariableRenamer to perform it.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenameHandler;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenamer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.NamedBashElement;

public final class InplaceVariableRenameHandler extends VariableInplaceRenameHandler {
    /**
     * Both checks must pass: a null element, an element of another type, or the in-place rename
     * setting turned off makes the handler unavailable.
     */
    protected boolean isAvailable(@Nullable PsiElement element, @NotNull Editor editor, @Nullable PsiFile file) {
        return element instanceof NamedBashElement && editor.getSettings().isVariableInplaceRenameEnabled();
    }

    /**
     * The cast succeeds for elements that passed isAvailable; any other element type throws
     * ClassCastException here.
     */
    @Nullable
    protected VariableInplaceRenamer createRenamer(@NotNull PsiElement elementToRename, @NotNull Editor editor) {
        return (VariableInplaceRenamer)(new ShellVariableRenamer((NamedBashElement)elementToRename, editor));
    }
}
