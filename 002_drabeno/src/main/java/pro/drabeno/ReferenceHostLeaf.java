/*
 * Implements a PSI leaf for a variable expansion that hosts its own references. Lookups, with or
 * without hints, go to ReferenceUtil, and the parent is never asked. The leaf is its own name
 * element, and its value range skips a leading `$`.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

import kotlin.collections.ArraysKt;

public final class ReferenceHostLeaf extends LeafPsiElement implements HintedReferenceHost, BashNamedElement3 {
    public ReferenceHostLeaf(IElementType iElementType, CharSequence charSequence) {
        super(iElementType, charSequence);
    }

    @Override
    public PsiReference getReference() {
        // Gives null when referencesOf returns an empty array.
        return ArraysKt.firstOrNull(getReferences());
    }

    @Override
    public PsiReference[] getReferences() {
        // uses the default hints
        return ReferenceUtil.referencesOf(this);
    }

    @Override
    public PsiReference[] getReferences(PsiReferenceService.Hints hints) {
        return ReferenceUtil.referencesOf(this, hints);
    }

    @Override
    public boolean shouldAskParentForReferences(PsiReferenceService.Hints hints) {
        // Returning false keeps the parent from being asked, so only ReferenceUtil supplies
        // references for this leaf.
        return false;
    }

    /** The expansion names its variable itself (`$NAME`, or the name in `${NAME}`). */
    @Override
    public PsiElement getNameElement() {
        return this;
    }

    @Override
    public String getWordText() {
        return getValueRange().substring(getText());
    }

    /** The name within the leaf: past a leading `$`. */
    @Override
    public TextRange getValueRange() {
        // For "$HOME" the range is 1 to 5, giving "HOME"; for "NAME" it is 0 to 4, the whole text.
        return new TextRange(getStartOffset2(), getTextLength());
    }

    @Override
    public int getStartOffset2() {
        return getText().startsWith("$") ? 1 : 0;
    }
}
