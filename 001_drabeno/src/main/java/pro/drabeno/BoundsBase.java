/*
 * Base for ranged command nodes whose bounds are the subshell start and end elements supplied by
 * subclasses. It reports itself as positional, non-default, without nested items and matching
 * nothing, and it derives the text range between the two bounds relative to this node.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import kotlin.collections.CollectionsKt;
import pro.drabeno.shell.ResolveState2;

public abstract class BoundsBase extends BashCommandPsiElement implements BashRangedPsiElement {

  public BoundsBase(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public PsiElement getStartElement() {
    return getSubshellStart();
  }

  @Override
  public PsiElement getEndElement() {
    return getSubshellEnd();
  }

  @Override
  public boolean isPositional() {
    return true;
  }

  @Override
  public boolean isDefault() {
    return false;
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public Iterable<ResolveState2> getNestedItems() {
    return CollectionsKt.emptyList();
  }

  /**
   * Never matches any value, whatever the priority.
   */
  @Override
  public boolean matches(String value, int priority) {
    return false;
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public TextRange getInnerRange() {
    PsiElement start = getSubshellStart();
    // Offsets are relative to this node, and the inner range starts just after the start element.
    // For example, a start element at offset 0 with length 2 gives 2.
    int startOffset = start.getStartOffsetInParent() + start.getTextLength();
    PsiElement end = getSubshellEnd();
    // With no end element the range runs to the end of this node's text, so a node of length 10
    // gives (2, 10).
    int endOffset = end != null ? end.getStartOffsetInParent() : getTextLength();
    return new TextRange(startOffset, endOffset);
  }
}
