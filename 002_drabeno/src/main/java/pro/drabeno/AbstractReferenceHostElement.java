/*
 * Provides a base for expression nodes that host references, with resolve scope and reference
 * lists delegated to ReferenceUtil. The name is read from two sources in a fixed order. First
 * comes the element returned by getPsiElement. If that is null, the ShellScriptElements returned
 * by getResult is used. getWordText, getNameElement, getValueRange and getStartOffset2 all follow
 * this order.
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

public abstract class AbstractReferenceHostElement extends BaseExpression implements PsiContainer, HintedReferenceHost {
    public AbstractReferenceHostElement(ASTNode type) {
        super(type);
    }

    @NotNull
    @Override
    public GlobalSearchScope getResolveScope() {
        return ReferenceUtil.resolveScopeOf(this);
    }

    @Override
    @NotNull
    public PsiReference[] getReferences() {
        return ReferenceUtil.referencesOf(this);
    }

    @NotNull
    @Override
    public PsiReference[] getReferences(@NotNull PsiReferenceService.Hints hints) {
        return ReferenceUtil.referencesOf(this, hints);
    }

    /**
     * Returning false keeps reference lookup on this element instead of also querying the parent.
     */
    @Override
    public boolean shouldAskParentForReferences(@NotNull PsiReferenceService.Hints hints) {
        return false;
    }

    @Override
    public boolean isExpandable() {
        // A null result still counts as expandable; only a non-null but empty result makes this
        // false.
        ShellScriptElements result = getResult();
        return result == null || !result.isEmpty();
    }

    @Override
    public String getWordText() {
        PsiElement nameElement = getPsiElement();
        // The direct element's text is unescaped, while the result's name text below is returned
        // as is; null comes back when neither source yields a name.
        if (nameElement != null) {
            return TextUtil.unescape(nameElement.getText());
        }

        ShellScriptElements result = getResult();
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.getNameText();
    }

    @Override
    public PsiElement getNameElement() {
        // An empty result hides the name element even when getPsiElement would return one.
        if (!isExpandable()) {
            return null;
        }
        PsiElement nameElement = getPsiElement();
        if (nameElement != null) {
            return nameElement;
        }
        // The result is handed back through a cast to PsiElement and may be null here.
        return (PsiElement) getResult();
    }

    @Override
    public TextRange getValueRange() {

        TextRange textRange = null;

        PsiElement nameElement = getPsiElement();
        if (nameElement != null) {
            textRange = nameElement.getTextRangeInParent();
        }

        if (textRange == null) {
            ShellScriptElements result = getResult();
            if (result != null) {
                TextRange range = result.nameRange();
                // nameRange is relative to the result, so it is shifted by the result's start
                // offset; e.g. a name at 1..4 in a result starting at 2 becomes 3..6.
                textRange = range.shiftRight(result.getStartOffsetInParent());
            }
        }
        // When neither source gives a range, the whole element, from 0 to its text length, is
        // used.
        return textRange != null ? textRange : new TextRange(0, getTextLength());
    }

    @Override
    public int getStartOffset2() {
        PsiElement nameElement = getPsiElement();
        if (nameElement != null) {
            return nameElement.getStartOffsetInParent();
        }

        ShellScriptElements result = getResult();
        // This uses the same arithmetic as getValueRange, the result's offset plus the name's
        // start within it, and falls back to 0 without a result.
        return result != null ? result.getStartOffsetInParent() + result.nameRange().getStartOffset() : 0;
    }
}
