/*
 * Provides a base for expression nodes whose reference target is the child right after a leading
 * ZSH_CHAR_TO_VALUE_PREFIX token. Resolve scope and references come from ReferenceUtil. The
 * reference text, offset and range are all derived from getTargetElement. A node that does not
 * start with that prefix therefore yields null text, offset 0 and a null range.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.search.GlobalSearchScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractTextReferenceHostElement extends BaseExpression implements TextReferenceOwner, HintedReferenceHost {

    public AbstractTextReferenceHostElement(ASTNode type) {
        super(type);
    }

    @NotNull
    @Override
    public GlobalSearchScope getResolveScope() {
        return ReferenceUtil.resolveScopeOf(this);
    }

    @NotNull
    @Override
    public PsiReference[] getReferences() {
        return ReferenceUtil.referencesOf(this);
    }

    @NotNull
    @Override
    public PsiReference[] getReferences(@NotNull PsiReferenceService.Hints hints) {
        return ReferenceUtil.referencesOf(this, hints);
    }

    @Override
    public boolean shouldAskParentForReferences(@NotNull PsiReferenceService.Hints hints) {
        return false;
    }

    @Override
    public String getReferenceText() {
        PsiElement targetElement = getTargetElement();
        if (targetElement == null) {
            return null;
        }
        String referenceName = targetElement.getText();
        if (referenceName == null) {
            return null;
        }
        // Text that fails ShellNameRules validation gives null, so an invalid name yields no
        // reference text at all.
        return ShellNameRules.INSTANCE.isValidName(referenceName) ? referenceName : null;
    }

    // the referenced element directly follows the leading prefix token
    @Nullable
    @Override
    public PsiElement getTargetElement() {
        PsiElement firstChild = getFirstChild();
        if (firstChild != null && PsiTreeHelper2.hasType(firstChild, ShellTokenTypes.ZSH_CHAR_TO_VALUE_PREFIX)) {
            // This sibling can itself be null when the prefix is the last child.
            return firstChild.getNextSibling();
        }
        return null;
    }


    @Override
    public int getReferenceOffset() {
        PsiElement targetElement = getTargetElement();
        // The offset is 0 when there is no target; callers cannot tell this apart from an actual 0
        // offset.
        return targetElement != null ? targetElement.getStartOffsetInParent() : 0;
    }


    @Override
    public TextRange getReferenceRange() {
        PsiElement targetElement = getTargetElement();
        // Unlike the offset, a missing target gives a null range here.
        return targetElement != null ? targetElement.getTextRangeInParent() : null;
    }
}
