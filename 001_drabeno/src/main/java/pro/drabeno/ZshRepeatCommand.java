/*
 * PSI node for a Zsh repeat command that sends shell visitors to visitZshRepeatCommand and exposes
 * its body as the first direct CommandGroup child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshRepeatCommand extends BashCommandPsiElement implements RepeatOwner {

  public ZshRepeatCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitZshRepeatCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      // Other visitors get the superclass handling.
      super.accept(visitor);
    }
  }

  @Override
  public CommandGroup getRepeatBody() {
    // Null when the node has no CommandGroup child.
    return findChildByClass(CommandGroup.class);
  }
}
