package pro.drabeno.shell;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

final class ShellEnterFixer extends SmartEnterProcessorWithFixers.FixEnterProcessor {
    private final ShellEnterHandler owner;

    public ShellEnterFixer(ShellEnterHandler owner) {
        this.owner = owner;
    }

    public boolean doEnter(PsiElement atCaret, PsiFile file, Editor editor, boolean modified) {
        if (modified && ShellEnterHandler.isPlainEnterAllowed(this.owner)) {
            this.plainEnter(editor);
            return true;
        } else {
            return false;
        }
    }
}
