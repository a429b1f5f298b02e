/*
 * Offers in-place renaming in the editor only for elements that implement ElementReplacer, and
 * only when the editor's settings allow in-place variable renaming. Each such element is renamed
 * through a ShellInplaceRenamer built from the element and the editor.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenameHandler;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenamer;

import pro.drabeno.ElementReplacer;

public final class BashInplaceRenameHandler extends VariableInplaceRenameHandler {
    protected boolean isAvailable(PsiElement element, Editor editor, PsiFile file) {
        return element instanceof ElementReplacer && editor.getSettings().isVariableInplaceRenameEnabled();
    }

    protected VariableInplaceRenamer createRenamer(PsiElement element, Editor editor) {
        return (VariableInplaceRenamer)(new ShellInplaceRenamer((ElementReplacer)element, editor));
    }
}
