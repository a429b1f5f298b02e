/*
 * PSI node for an arithmetic command: it routes shell visitors to their arithmetic-command
 * callback and exposes the nested expression container found among its direct children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ArithmeticCommand extends BashCommandPsiElement implements ArithmeticCommand2 {

  public ArithmeticCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitArithmeticCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    // Only a ShellVisitor gets the typed callback; any other visitor falls back to the
    // superclass's generic element handling.
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public NestedCommandContainer getArithmeticExpression() {
    // First direct NestedCommandContainer child, or null when there is none.
    return findChildByClass(NestedCommandContainer.class);
  }
}
