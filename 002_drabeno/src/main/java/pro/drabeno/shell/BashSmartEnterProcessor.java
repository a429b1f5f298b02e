/*
 * Configures smart-enter handling for shell code: the constructor registers one statement fixer
 * and a conditional enter processor that is handed this instance, and both inherited hooks,
 * reformat-before-enter and recursive child collection, are turned off. The static accessors let
 * those helpers set the inherited first-error offset and read or write the pending-reformat flag.
 */
package pro.drabeno.shell;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.psi.PsiElement;

public final class BashSmartEnterProcessor extends SmartEnterProcessorWithFixers {
    /**
     * Read and written only through the static accessors below, not by this class's own methods.
     */
    private boolean pendingReformat;

    public BashSmartEnterProcessor() {
        addFixers(new StatementFixer());
        addEnterProcessors(new ConditionalEnterProcessor(this));
    }

    protected boolean reformatBeforeEnter(PsiElement psiElement) {
        return false;
    }

    protected boolean collectChildrenRecursively(PsiElement psiElement) {
        return false;
    }

    public static final void setFirstErrorOffset(BashSmartEnterProcessor bashSmartEnterProcessor, int i) {
        bashSmartEnterProcessor.myFirstErrorOffset = i;
    }

    public static final void setPendingReformat(BashSmartEnterProcessor bashSmartEnterProcessor, boolean value) {
        bashSmartEnterProcessor.pendingReformat = value;
    }

    public static final boolean getPendingReformat(BashSmartEnterProcessor bashSmartEnterProcessor) {
        return bashSmartEnterProcessor.pendingReformat;
    }
}
