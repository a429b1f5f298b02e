/*
 * PSI node for the short Zsh if form. It overrides the shared if dispatch with
 * visitZshShortIfCommand and exposes a single required body.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshShortIfCommand extends IfCommandBase implements ElementWithDeclaration {

  public ZshShortIfCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitZshShortIfCommand(this);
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
  public ShellBlockHolder getBody() {
    // The first ShellBlockHolder child is the body; findNotNullChildByClass fails, rather than
    // returning null, when none exists.
    return findNotNullChildByClass(ShellBlockHolder.class);
  }
}
