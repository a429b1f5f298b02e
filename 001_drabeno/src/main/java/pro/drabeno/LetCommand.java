/*
 * PSI node for a let command that routes shell visitors to visitLetCommand and requires a
 * ShellPsiProvider child as its expression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LetCommand extends BashCommandPsiElement implements LetOwner {

  public LetCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitLetCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public ShellPsiProvider getExpression() {
    // findNotNullChildByClass fails if no such child exists. With several children of that class,
    // the first one is used.
    return findNotNullChildByClass(ShellPsiProvider.class);
  }
}
