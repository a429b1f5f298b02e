/*
 * Simple-command base with no command name: getCommandName is fixed to null, and the words are the
 * direct BashStatement children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public abstract class CommandBase extends SimpleCommand {

  public CommandBase(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public ShellPsiProvider getCommandName() {
    // No child is searched, so callers must handle null here.
    return null;
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<BashStatement> getWords() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashStatement.class);
  }
}
