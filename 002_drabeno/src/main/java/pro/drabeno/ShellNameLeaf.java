/*
 * A PSI leaf for a shell name that serves as its own name identifier and hands reference lookup
 * and search scopes to ReferenceUtil and renaming to the platform's element manipulators.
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

/**
 * Leaf element for a shell name that hosts hinted references.
 */
public final class ShellNameLeaf extends LeafPsiElement implements HintedReferenceHost, ShellNodeMarker {

  private boolean modified;

  public ShellNameLeaf(@NotNull IElementType type, CharSequence sequence) {
    super(type, sequence);
  }

  @Override
  public boolean isProcessed() {
    return modified;
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A ShellTreeVisitor gets the name-specific callback; any other visitor falls back to the
    // generic visitElement.
    if (visitor instanceof ShellTreeVisitor) {
      ((ShellTreeVisitor) visitor).visitName(this);
    } else {
      visitor.visitElement(this);
    }
  }

  public void acceptVisitor(@NotNull ShellTreeVisitor visitor) {
    visitor.visitName(this);
  }

  @NotNull
  @Override
  public SearchScope getUseScope() {
    return ReferenceUtil.findUseScope(this);
  }

  @NotNull
  @Override
  public GlobalSearchScope getResolveScope() {
    return ReferenceUtil.resolveScopeOf(this);
  }

  @Override
  public PsiReference getReference() {
    // Takes the first of getReferences(), so the result is null when the leaf has no references.
    return ArraysKt.firstOrNull(getReferences());
  }

  @Override
  public PsiReference[] getReferences() {
    return ReferenceUtil.referencesOf(this);
  }

  @Override
  public PsiReference[] getReferences(@NotNull PsiReferenceService.Hints hints) {
    return ReferenceUtil.referencesOf(this, hints);
  }

  @Override
  public boolean shouldAskParentForReferences(@NotNull PsiReferenceService.Hints hints) {
    // Returning false keeps hinted reference lookup on this leaf instead of asking the parent
    // element.
    return false;
  }

  @Override
  public PsiElement getNameIdentifier() {
    return this;
  }

  @Override
  public String getName() {
    // The name is the leaf's whole text, so renaming replaces all of it.
    return getText();
  }

  @Override
  public PsiElement setName(@NotNull String newName) {
    // Passes the new text to the manipulator registered for this element's class and returns the
    // element it produces, which may differ from this one.
    return ElementManipulators.handleContentChange(this, newName);
  }
}
