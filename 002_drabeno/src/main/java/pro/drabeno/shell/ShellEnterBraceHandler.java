/*
 * Enter-after-unmatched-brace handling limited to BashFile, choosing where the closing brace goes
 * inside an element.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.editorActions.enter.EnterAfterUnmatchedBraceHandler;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import pro.drabeno.BashFile;
import pro.drabeno.ShellPsiUtil2;

public final class ShellEnterBraceHandler extends EnterAfterUnmatchedBraceHandler {
    public boolean isApplicable(PsiFile file, int caretOffset) {
        return (file instanceof BashFile);
    }

    protected int calculateOffsetToInsertClosingBraceInsideElement(PsiElement element) {
        // For an element spanning offsets 10 to 25, the brace goes at 10 when
        // ShellPsiUtil2.shouldInsertBraceAtStart holds and at 25 otherwise.
        return ShellPsiUtil2.shouldInsertBraceAtStart(element) ? element.getTextRange().getStartOffset() : element.getTextRange().getEndOffset();
    }
}
