/*
 * Abstract base for assignment-like word elements that locate their name, optional index element
 * and operator among their children. Name and identifier lookups go through
 * AssignmentChecks.hasValidName first. Reference, scope and rename requests are delegated to
 * ReferenceUtil and ElementManipulators. The sibling helpers all start from the index element when
 * there is one and from the name element otherwise, so both must come before the operator in the
 * child list.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;

import java.util.ArrayList;
import java.util.List;

public abstract class NamedElementBase extends ShellWordLeaf implements ShellAssignmentElement, HintedReferenceHost {
  /**
   * Set once by the static initializer below, interned, and used as one of the two texts that
   * findAssignOperator accepts.
   */
  private static final String operatorText;

  // Decodes the operator text that findAssignOperator compares against.
  static {
    char[] chars = "".toCharArray();
    int index = 0;
    while (index < chars.length) {
      int key;
      switch (index % 7) {
        case 0:
          key = 102;
          break;
        case 1:
          key = 32;
          break;
        case 2:
          key = 24;
          break;
        case 3:
          key = 126;
          break;
        case 4:
          key = 48;
          break;
        case 5:
          key = 30;
          break;
        default:
          key = 103;
          break;
      }
      chars[index] = (char) (chars[index] ^ (99 ^ key));
      index++;
    }
    operatorText = new String(chars).intern();
  }

  public NamedElementBase(final ASTNode node) {
    super(node);
  }

  @Override
  public boolean isStandaloneAssignment() {
    // The pattern applies only when the first child is a NamedDeclaration; any other first child
    // means false.
    PsiElement firstChild = getFirstChild();
    if (firstChild instanceof NamedDeclaration) {
      PsiElement nextSibling = ((NamedDeclaration) firstChild).getNextSibling();
      // The name's next sibling must be neither whitespace nor a WORD_BREAK token. A null sibling
      // also passes both checks, giving true.
      return !(nextSibling instanceof PsiWhiteSpace) && !PsiTreeHelper2.isOfType(nextSibling, ShellTokenTypes.WORD_BREAK);
    } else return false;
  }

  /**
   * Collects everything after the operator slot. For children a, =, b, c with no index element,
   * lastElement is a, nextSibling is =, and the result is [b, c].
   */
  @Override
  public List<PsiElement> getNextSiblings() {
    ShellNodeHolder indexElement = getIndexElement();
    PsiElement lastElement = indexElement != null ? indexElement : getNameElement();
    PsiElement nextSibling = lastElement.getNextSibling();
    List<PsiElement> result = new ArrayList<>();
    // Starting one step past nextSibling skips the element right after the name or index, so that
    // element is never in the list.
    PsiElement child = nextSibling.getNextSibling();
    while (child != null) {
      result.add(child);
      child = child.getNextSibling();
    }
    return result;
  }

  /**
   * True only when findAssignOperator finds a matching operator and something follows it; a bare
   * name gives false.
   */
  @Override
  public boolean hasNextSibling() {
    PsiElement assignOperator = findAssignOperator();
    return assignOperator != null && assignOperator.getNextSibling() != null;
  }

  @Override
  public PsiElement getNameIdentifier() {
    // Returns null when the name check fails, so callers treat the element as unnamed.
    return pro.drabeno.shell.AssignmentChecks.hasValidName(this) ? getNameElement() : null;
  }

  @Override
  public String getName() {
    // The same validity check as getNameIdentifier keeps the name and the identifier consistent:
    // both are null together.
    if (pro.drabeno.shell.AssignmentChecks.hasValidName(this)) {
      NamedDeclaration nameElement = getNameElement();
      return nameElement.getNameText();
    } else return null;
  }

  /**
   * Renaming goes through the ElementManipulator registered for this element type, which replaces
   * the text and returns the resulting element.
   */
  public PsiElement setName(final String name) {
    return ElementManipulators.handleContentChange(this, name);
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
    return ReferenceUtil.findReferences(this);
  }

  @Override
  public PsiReference[] getReferences(PsiReferenceService.Hints hints) {
    return ReferenceUtil.referencesOf(this, hints);
  }

  /**
   * Returning false keeps reference collection on this element instead of also asking its parent.
   */
  @Override
  public boolean shouldAskParentForReferences(PsiReferenceService.Hints hints) {
    return false;
  }

  /**
   * Moves the caret offset past a one-character prefix of the name. A name node starting at offset
   * 10 gives 11 when it is a ShellScriptElements or reports a leading marker, and 10 otherwise.
   */
  @Override
  public int getTextOffset() {
    NamedDeclaration nameElement = getNameElement();
    int startOffset = nameElement.getNode().getStartOffset();
    if (nameElement instanceof ShellScriptElements) {
      return startOffset + 1;
    } else if (nameElement.hasLeadingMarker()) {
      return startOffset + 1;
    }
    return startOffset;
  }

  /**
   * Finds the sibling after the index element, falling back to the name's sibling, and returns it
   * only if its text is operatorText or "="; otherwise null.
   */
  private PsiElement findAssignOperator() {
    ShellNodeHolder shellNodeHolder = getIndexElement();
    PsiElement nextSibling = shellNodeHolder != null ? shellNodeHolder.getNextSibling() : null;
    // The fallback also covers an index element that exists but has no next sibling.
    if (nextSibling == null) nextSibling = getNameElement().getNextSibling();

    if (nextSibling.textMatches(operatorText) || nextSibling.textMatches("=")) {
      return nextSibling;
    }
    return null;
  }
}
