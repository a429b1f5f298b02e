/*
 * PSI node for a coproc command that exposes its command body and its name word, each as the first
 * direct child of the matching class.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class CoprocCommand extends BashCommandPsiElement implements CoprocCommand2 {

  public CoprocCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitCoprocCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      // Shell visitors reach visitCoprocCommand; all others go to the superclass.
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public ShellBlockHolder getCommand() {
    // Null when no ShellBlockHolder child exists.
    return findChildByClass(ShellBlockHolder.class);
  }

  @Override
  public WordElement getNameElement() {
    // Null when no WordElement child is present.
    return findChildByClass(WordElement.class);
  }
}
