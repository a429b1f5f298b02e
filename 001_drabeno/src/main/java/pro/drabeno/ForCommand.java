/*
 * PSI node for a for command: it dispatches shell visitors to their for callback and exposes four
 * parts, namely variable, do group, in clause and body. Each is found as the first direct child of
 * its class and is null when missing.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ForCommand extends BashCommandPsiElement implements ArgumentElement {

  public ForCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitForCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public ShellBlockHolder getVariable() {
    // If several ShellBlockHolder children exist, only the first is returned.
    return findChildByClass(ShellBlockHolder.class);
  }

  @Override
  public CommandGroup getDoGroup() {
    return findChildByClass(CommandGroup.class);
  }

  /**
   * Null when the node has no ResolveScoped child.
   */
  @Override
  public ResolveScoped getInClause() {
    return findChildByClass(ResolveScoped.class);
  }

  @Override
  public ShellVariablesHolder getForBody() {
    return findChildByClass(ShellVariablesHolder.class);
  }
}
