/*
 * Scope processor that ends the whole declaration walk on reaching any element inside the excluded
 * command, so nothing from that command is offered.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.CommandElement;

public final class ScopeExcludingProcessor extends ScopeProcessor {
    final CommandElement excluded;

    ScopeExcludingProcessor(final CommandElement excluded) {
        this.excluded = excluded;
    }

    @Override
    public boolean processDeclarations(final PsiElement element, final ResolveState state) {
        // Returning false stops the walk rather than skipping one element; with excluded null,
        // every element reaches the base processor.
        if (this.excluded != null && PsiTreeUtil.isAncestor((PsiElement) this.excluded, element, false)) {
            return false;
        }
        return super.processDeclarations(element, state);
    }
}
