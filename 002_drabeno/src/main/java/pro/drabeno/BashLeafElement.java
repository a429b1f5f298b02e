/*
 * A leaf PSI node whose search and resolve scopes are limited to its own file and whose references
 * come from ReferenceUtil. getReference takes the first of those, or null when there are none.
 */
package pro.drabeno;

import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.tree.IElementType;

import kotlin.collections.ArraysKt;

public final class BashLeafElement extends LeafPsiElement {

    public BashLeafElement(IElementType type, CharSequence text) {
        super(type, text);
    }

    @Override
    public SearchScope getUseScope() {
        // Usages of this leaf are searched for only inside its containing file.
        return (SearchScope) new LocalSearchScope(getContainingFile());
    }

    @Override
    public GlobalSearchScope getResolveScope() {
        return GlobalSearchScope.fileScope(getContainingFile());
    }

    @Override
    public PsiReference[] getReferences() {
        return ReferenceUtil.referencesOf(this);
    }

    @Override
    public PsiReference getReference() {
        return ArraysKt.firstOrNull(getReferences());
    }
}
