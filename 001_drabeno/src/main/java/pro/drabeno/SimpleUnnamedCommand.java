/*
 * PSI node for a simple command without a name. It inherits the null command name and the
 * BashStatement words from CommandBase and adds its direct ShellBlockElement children as
 * arguments.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class SimpleUnnamedCommand extends CommandBase implements ArgumentsOwner {

  public SimpleUnnamedCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitSimpleUnnamedCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      // Shell visitors get visitSimpleUnnamedCommand; other visitors go to the inherited accept.
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ShellBlockElement> getArguments() {
    // Empty list when no ShellBlockElement child exists; the order follows the source.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockElement.class);
  }
}
