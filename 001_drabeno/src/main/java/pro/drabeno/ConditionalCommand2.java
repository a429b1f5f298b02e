/*
 * PSI node for a conditional command, whose only job here is to send shell visitors to their
 * conditional callback and leave other visitors to the BashConditionalBase handling.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ConditionalCommand2 extends BashConditionalBase {

  public ConditionalCommand2(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitConditionalCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    // The cast on the next line relies on this instanceof check.
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
