/*
 * Limits in-place member renaming to NamedShellElement instances; any other element is refused
 * before the parent's own availability checks run.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.rename.inplace.MemberInplaceRenameHandler;

import pro.drabeno.NamedShellElement;

public final class BashMemberRenameHandler extends MemberInplaceRenameHandler {
    @Override
    protected boolean isAvailable(PsiElement element, Editor editor, PsiFile file) {
        return element instanceof NamedShellElement
                && super.isAvailable(element, editor, file);
    }
}
