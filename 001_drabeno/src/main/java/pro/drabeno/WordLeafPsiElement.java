/*
 * Leaf PSI element for a Bash word that supports the Bash visitor and gets its references, use
 * scope and resolve scope from shared PSI helpers. Reference lookup goes through BashPsiUtil2, and
 * the element also asks its parent for references.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WordLeafPsiElement extends LeafPsiElement implements BashCompoundElement, HintedReferenceHost {
   public WordLeafPsiElement(@NotNull IElementType type, @NotNull CharSequence text) {
      super(type, text);
   }

   public void accept(@NotNull PsiElementVisitor visitor) {
      // Bash visitors get the dedicated visitWord callback; any other visitor sees a plain
      // element.
      if (visitor instanceof BashElementVisitorBase) {
         ((BashElementVisitorBase)visitor).visitWord(this);
      } else {
         visitor.visitElement((PsiElement)this);
      }

   }

   public final void acceptVisitor(@NotNull BashElementVisitorBase visitor) {
      visitor.visitWord(this);
   }

   @NotNull
   public SearchScope getUseScope() {
      return BashPsiUtil2.getUseScope((PsiElement)this);
   }

   @NotNull
   public GlobalSearchScope getResolveScope() {
      return BashPsiUtil2.getResolveScope((PsiElement)this);
   }

   @Nullable
   public PsiReference getReference() {
      // Takes the first of getReferences, or null when there are none.
      return (PsiReference)ArraysKt.firstOrNull(this.getReferences());
   }

   @NotNull
   public PsiReference[] getReferences() {
      return BashPsiUtil2.getReferences((PsiElement)this, null, 1, null);
   }

   @NotNull
   public PsiReference[] getReferences(@NotNull PsiReferenceService.Hints hints) {
      // Passes the caller's hints from the reference service straight to BashPsiUtil2.
      return BashPsiUtil2.getHintedReferences((PsiElement)this, hints);
   }

   public boolean shouldAskParentForReferences(@NotNull PsiReferenceService.Hints hints) {
      // Returning true makes the reference service also collect references the parent contributes
      // for this leaf.
      return true;
   }
}
