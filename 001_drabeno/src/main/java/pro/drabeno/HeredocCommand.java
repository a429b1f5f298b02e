/*
 * PSI node for a heredoc, treated as a string literal. Shell visitors reach visitHeredoc through
 * acceptHeredocVisitor, and the body lines, the end marker and the heredoc elements are all read
 * from its direct children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class HeredocCommand extends AbstractStringLiteral implements ShellFragment {

  public HeredocCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  /**
   * Public entry point that accept uses for shell visitors; calling it directly has the same
   * effect.
   */
  public void acceptHeredocVisitor(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitHeredoc(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      acceptHeredocVisitor((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ArithmeticExpansion> getBodyLines() {
    // Direct ArithmeticExpansion children in source order; an empty list when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ArithmeticExpansion.class);
  }

  @Override
  public PsiElement getStartElement() {
    // The HEREDOC_END_MARKER child must exist, because findNotNullChildByType fails when it is
    // missing rather than returning null.
    return findNotNullChildByType(BashElementTypes.HEREDOC_END_MARKER);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<NamedShellElement2> getHeredocElements() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, NamedShellElement2.class);
  }
}
