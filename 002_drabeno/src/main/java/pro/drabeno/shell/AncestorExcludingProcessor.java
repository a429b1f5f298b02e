/*
 * Rejects any element inside a given command statement, the statement itself included, before the
 * inherited default checks run.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.SimpleCommandStatement;

public final class AncestorExcludingProcessor extends DefaultResolveProcessor {

    final SimpleCommandStatement anchor;

    AncestorExcludingProcessor(SimpleCommandStatement anchor) {
        this.anchor = anchor;
    }

    @Override
    public boolean accepts(PsiElement e, ResolveState state) {
        // isAncestor with strict set to false also matches the anchor itself; a null anchor turns
        // the exclusion off.
        if (anchor != null && PsiTreeUtil.isAncestor((PsiElement) anchor, e, false)) {
            return false;
        }
        return super.accepts(e, state);
    }

}
