/*
 * PSI node for a select command: shell visitors go to visitSelectCommand, the word list is the
 * first CommandGroup child, and the select items are every direct BashRefProvider child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class SelectCommand extends BashCommandPsiElement implements ContainerElement {

  public SelectCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitSelectCommand(this);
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
  public CommandGroup getWordList() {
    // Null when no CommandGroup child exists.
    return findChildByClass(CommandGroup.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<BashRefProvider> getSelectItems() {
    // Kept in source order; an empty list, not null, when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashRefProvider.class);
  }
}
