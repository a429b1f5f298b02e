/*
 * Base PSI element that hosts references. Resolve scope and reference lookup are delegated to
 * BashPsiUtil. The reference name comes from the child that directly follows a leading NAME_PREFIX
 * token. getReferenceNameElement is the shared starting point: name, offset and range all derive
 * from it. An element without that prefix therefore has a null name, offset 0 and a null range.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.search.GlobalSearchScope;
import pro.drabeno.shell.VariableNameChecker;

public abstract class AbstractReferenceHost extends ExpressionElementBase implements BashNode,
    HintedReferenceHost {
    public AbstractReferenceHost(ASTNode node) {
        super(node);
    }

    @Override
    public GlobalSearchScope getResolveScope() {
        return BashPsiUtil.getResolveScope((PsiElement)this);
    }

    @Override
    public PsiReference[] getReferences() {
        // Passes null hints and the fixed argument 1 to BashPsiUtil.getReferences; the hinted
        // overload calls getReferencesWithHints instead.
        return BashPsiUtil.getReferences((PsiElement)this, null, 1, null);
    }

    public PsiReference[] getReferences(PsiReferenceService.Hints hints) {
        return BashPsiUtil.getReferencesWithHints((PsiElement)this, hints);
    }

    public boolean shouldAskParentForReferences(PsiReferenceService.Hints hints) {
        // Returning false stops the reference service from also asking the parent element for
        // references.
        return false;
    }

    @Override
    public String getReferenceName() {
        PsiElement element = this.getReferenceNameElement();
        if (element != null) {
            String text = element.getText();
            if (text != null) {
                // Text that VariableNameChecker rejects yields null, so callers get no name rather
                // than an invalid one.
                return VariableNameChecker.INSTANCE.isValidName(text) ? text : null;
            }
        }

        return null;
    }

    @Override
    public PsiElement getReferenceNameElement() {
        PsiElement firstChild = this.getFirstChild();
        if (firstChild != null) {
            // Only a first child of type NAME_PREFIX counts. The name element is that prefix's
            // next sibling, which can itself be null when the prefix is the last child.
            PsiElement prefix = ShellPsiUtil.isOfType(firstChild, BashElementTypes.NAME_PREFIX) ? firstChild : null;
            if (prefix != null) {
                return prefix.getNextSibling();
            }
        }

        return null;
    }

    @Override
    public int getReferenceNameOffset() {
        PsiElement element = this.getReferenceNameElement();
        // Falls back to 0 when there is no name element.
        return element != null ? element.getStartOffsetInParent() : 0;
    }

    @Override
    public TextRange getReferenceNameRange() {
        PsiElement element = this.getReferenceNameElement();
        return element != null ? element.getTextRangeInParent() : null;
    }
}
