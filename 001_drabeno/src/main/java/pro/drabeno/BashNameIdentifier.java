/*
 * Leaf PSI element for a name token that is its own name identifier and reference host. Visiting,
 * scopes and reference lookup are handed on to other code: Bash visitors get visitName, both
 * scopes come from BashPsiUtil2, and references are computed by BashPsiUtil2 on the leaf itself
 * rather than by its parent.
 */
package pro.drabeno;

import com.intellij.psi.ElementManipulators;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BashNameIdentifier extends LeafPsiElement implements HintedReferenceHost, ShellElementMarker2 {

    private boolean hintEnabled;

    @Override
    public boolean isHintEnabled() {
        return hintEnabled;
    }

    public BashNameIdentifier(IElementType type, CharSequence text) {
        super(type, text);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Bash visitors are sent to visitName so they can handle names on their own; any other
        // visitor sees a plain element.
        if (visitor instanceof BashElementVisitorBase) {
            acceptNameVisitor((BashElementVisitorBase) visitor);
        } else {
            visitor.visitElement(this);
        }
    }

    public final void acceptNameVisitor(@NotNull BashElementVisitorBase v) {
        v.visitName(this);
    }

    @NotNull
    @Override
    public SearchScope getUseScope() {
        return BashPsiUtil2.getUseScopeOf(this);
    }

    @NotNull
    @Override
    public GlobalSearchScope getResolveScope() {
        return BashPsiUtil2.getResolveScopeOf(this);
    }

    @Nullable
    @Override
    public PsiReference getReference() {
        // Returns the first computed reference, or null when the array is empty.
        return ArraysKt.firstOrNull(getReferences());
    }

    @NotNull
    @Override
    public PsiReference[] getReferences() {
        return BashPsiUtil2.referencesOf(this, null, 1, null);
    }

    @NotNull
    @Override
    public PsiReference[] getReferences(final PsiReferenceService.Hints hints) {
        return BashPsiUtil2.referencesFor(this, hints);
    }

    @Override
    public boolean shouldAskParentForReferences(final PsiReferenceService.Hints hints) {
        // Returning false keeps the reference service from also asking the parent, because this
        // leaf supplies its own references.
        return false;
    }

    @NotNull
    @Override
    public PsiElement getNameIdentifier() {
        return this;
    }

    @Nullable
    @Override
    public String getName() {
        return getText();
    }

    @Override
    public PsiElement setName(@NotNull String name) {
        // Renaming rewrites the token text through the manipulator registered for this element and
        // returns the element that results.
        return ElementManipulators.handleContentChange(this, name);
    }
}
