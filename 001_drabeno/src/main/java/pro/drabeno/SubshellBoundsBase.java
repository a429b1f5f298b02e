/*
 * Base for subshell nodes whose bounds are the left and right parentheses provided by subclasses.
 * It reports itself as positional, not default, without nested items and matching no value, and it
 * computes the text between the parentheses relative to this node.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import kotlin.collections.CollectionsKt;
import pro.drabeno.shell.ResolveState2;

public abstract class SubshellBoundsBase extends BashCommandPsiElement implements SubshellOwner {

  public SubshellBoundsBase(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public PsiElement getStartElement() {
    return getLeftParen();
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

  @Override
  public boolean matches(String value, int priority) {
    return false;
  }

  @Override
  public PsiElement getEndElement() {
    // May be null, which getInnerTextRange allows for by checking the right parenthesis before
    // using it.
    return getRightParen();
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public TextRange getInnerTextRange() {
    PsiElement start = getLeftParen();
    // Start is the offset just after the left parenthesis: a parenthesis at offset 0 with length 1
    // gives 1.
    int startOffset = start.getStartOffsetInParent() + start.getTextLength();
    PsiElement end = getRightParen();
    // Without a right parenthesis the range extends to this node's text length, giving (1, 8) for
    // a node of length 8. With a right parenthesis at offset 7, the range is (1, 7).
    int endOffset = end != null ? end.getStartOffsetInParent() : getTextLength();
    return new TextRange(startOffset, endOffset);
  }
}
