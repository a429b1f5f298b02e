/*
 * Enter step for the smart-enter processor: when the fixers changed the text and the owner reports
 * a pending reformat, it performs a plain Enter and returns true; otherwise it returns false and
 * does nothing.
 */
package pro.drabeno.shell;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

final class ShellEnterFixer extends SmartEnterProcessorWithFixers.FixEnterProcessor {
    private final BashSmartEnterProcessor owner;

    public ShellEnterFixer(BashSmartEnterProcessor owner) {
        this.owner = owner;
    }

    public boolean doEnter(PsiElement atCaret, PsiFile file, Editor editor, boolean modified) {
        if (modified && BashSmartEnterProcessor.getPendingReformat(this.owner)) {
            this.plainEnter(editor);
            return true;
        } else {
            return false;
        }
    }
}
