/*
 * Abstract base for PSI elements that act as named reference hosts. It delegates use scope,
 * resolve scope and reference creation to ReferenceUtil and derives its name from the nested
 * container returned by getLeftOperand. getNameIdentifier, getName and getTextOffset all start
 * from that container. setName rewrites the content through the element manipulator registered for
 * this class.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;

abstract public class NamedReferenceElement extends BashCompositePsiElement
  implements BashMarker2, HintedReferenceHost {

  private final boolean resolvable = true;

  public NamedReferenceElement(final ASTNode astNode) {
    super(astNode);
  }

  @Override
  public SearchScope getUseScope() {
    return ReferenceUtil.useScopeOf(this);
  }

  @Override
  public GlobalSearchScope getResolveScope() {
    return ReferenceUtil.resolveScopeOf(this);
  }

  @Override
  public PsiReference[] getReferences() {
    return ReferenceUtil.referencesOf(this);
  }

  @Override
  public PsiReference[] getReferences(PsiReferenceService.Hints hints) {
    return ReferenceUtil.referencesOf(this, hints);
  }

  /**
   * Returning false keeps the reference service from consulting the parent, so only this element's
   * own references are used.
   */
  @Override
  public boolean shouldAskParentForReferences(PsiReferenceService.Hints hints) {
    return false;
  }

  /**
   * Returns the wrapped element if it consists of a single identifier token, otherwise <code>null</code>.
   */
  @Override
  public PsiElement getNameIdentifier() {
    // The returned identifier is the wrapper itself, not its leaf. It qualifies only when the
    // container is a ShellPsiWrapper whose first child is a leaf with no following sibling and
    // whose type is WORD. For a wrapper holding just the word token "foo", this yields the wrapper
    // and getName yields "foo". A wrapper holding a word followed by another token yields null.
    NestedCommandContainer container = this.getNestedContainer();
    ShellPsiWrapper nested = container instanceof ShellPsiWrapper
      ? (ShellPsiWrapper)container : null;
    if(nested == null) {
      return null;
    }
    ShellPsiWrapper psiWrapper = nested;
    PsiElement firstChild = psiWrapper.getFirstChild();
    boolean hasSingleChild = firstChild instanceof LeafPsiElement && ((LeafPsiElement)firstChild).getNextSibling() == null;

    boolean hasIdentifierChild = hasSingleChild
      && ((LeafPsiElement)firstChild).getNode().getElementType() == BashElementTypes.WORD;

    return hasIdentifierChild ? psiWrapper : null;
  }

  @Override
  public String getName() {
    PsiElement nameIdentifier = this.getNameIdentifier();
    return nameIdentifier != null ? nameIdentifier.getText() : null;
  }

  public PsiElement setName(final String name) {
    return ElementManipulators.handleContentChange(this, name);
  }


  /**
   * Reports the start of the nested container's node rather than the element's own start, so
   * positions taken from this offset point at the left operand.
   */
  @Override
  public int getTextOffset() {
    return getNestedContainer().getNode().getStartOffset();
  }

  /** The assigned operand: the left side of the assignment. */
  @Override
  public NestedCommandContainer getNestedContainer() {
    return getLeftOperand();
  }

  @Override
  public boolean isResolvable() {
    return this.resolvable;
  }

  /**
   * Unconditionally marks this element as physical.
   */
  @Override
  public boolean isPhysicalElement() {
    return true;
  }
}
