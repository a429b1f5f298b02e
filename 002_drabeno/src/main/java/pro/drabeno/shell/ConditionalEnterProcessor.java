package pro.drabeno.shell;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

final class ConditionalEnterProcessor extends SmartEnterProcessorWithFixers.FixEnterProcessor {
    private final BashSmartEnterProcessor processor;

    /**
     * Creates a ConditionalEnterProcessor with a reference to its parent processor.
     */
    public ConditionalEnterProcessor(BashSmartEnterProcessor bashSmartEnterProcessor) {
        this.processor = bashSmartEnterProcessor;
    }

    /**
     * If reformatting was requested and a reformat is pending, performs a plain enter.
     */
    public boolean doEnter(PsiElement psiElement, PsiFile psiFile, Editor editor, boolean requestedReformatRequested) {
        if (requestedReformatRequested && BashSmartEnterProcessor.getPendingReformat(this.processor)) {
            this.plainEnter(editor);
            return true;
        }
        return false;
    }
}
