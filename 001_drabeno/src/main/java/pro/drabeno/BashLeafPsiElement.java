/*
 * A leaf PSI node for shell tokens whose use scope and resolve scope both stay inside its
 * containing file. Its references come from ReferenceUtil.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.tree.IElementType;

import kotlin.collections.ArraysKt;

public final class BashLeafPsiElement extends LeafPsiElement {

    public BashLeafPsiElement(IElementType type, CharSequence text) {
        super(type, text);
    }

    public SearchScope getUseScope() {
        var containingFile = getContainingFile();

        return new LocalSearchScope((PsiElement) containingFile);
    }

    public GlobalSearchScope getResolveScope() {
        var file = getContainingFile();

        return GlobalSearchScope.fileScope(file);
    }

    public PsiReference[] getReferences() {
        return ReferenceUtil.referencesOf(this);
    }

    /**
     * Returns the first entry of getReferences, or null when that array is empty. Each call builds
     * the array again through ReferenceUtil.
     */
    public PsiReference getReference() {
        return ArraysKt.firstOrNull(getReferences());
    }
}
