/*
 * Leaf PSI element for a shell word. Visitors and scope lookups are routed to shell-specific code,
 * and references come from ReferenceUtil. Both getReferences overloads and getReference go through
 * ReferenceUtil, so references stay the same however they are asked for.
 */
package pro.drabeno;

import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.tree.IElementType;

import kotlin.collections.ArraysKt;

public final class WordLeaf extends LeafPsiElement implements ShellWord, HintedReferenceHost, ElementWithText {

	public WordLeaf(final IElementType type, final CharSequence text) {
		super(type, text);
	}

	@Override
	public void accept(final PsiElementVisitor visitor) {
		// Shell visitors get the word-specific callback, and any other visitor sees it as a plain
		// element.
		if (visitor instanceof ShellTreeVisitor) {
			((ShellTreeVisitor) visitor).visitWord(this);
		} else {
			visitor.visitElement(this);
		}
	}

	@SuppressWarnings("unused")
	public void acceptWordVisitor(final ShellTreeVisitor visitor) {
		visitor.visitWord(this);
	}

	@Override
	public SearchScope getUseScope() {
		return ReferenceUtil.findUseScope(this);
	}

	@Override
	public GlobalSearchScope getResolveScope() {
		return ReferenceUtil.resolveScopeOf(this);
	}

	@Override
	public PsiReference getReference() {
		// Takes the first of the computed references, or null when there are none.
		return ArraysKt.firstOrNull(getReferences());
	}

	@Override
	public PsiReference[] getReferences() {
		// uses the default hints
		return ReferenceUtil.referencesOf(this);
	}

	@Override
	public PsiReference[] getReferences(final PsiReferenceService.Hints hints) {
		return ReferenceUtil.referencesOf(this, hints);
	}

	@Override
	public boolean shouldAskParentForReferences(final PsiReferenceService.Hints hints) {
		// Returning true means the platform also asks the parent elements for references that
		// cover this leaf.
		return true;
	}

}
