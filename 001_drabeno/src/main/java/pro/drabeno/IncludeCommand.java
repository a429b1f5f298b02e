/*
 * PSI node for an include command built on the file-reference base. Shell visitors get
 * visitIncludeCommand, the module is a required ShellPsiProvider child, and the entries are all
 * direct BashStatement children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class IncludeCommand extends FileReferenceBase implements ShellFileContext {

  public IncludeCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitIncludeCommand(this);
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
  public ShellPsiProvider getModule() {
    // Required child: findNotNullChildByClass fails, instead of returning null, when the tree has
    // no ShellPsiProvider.
    return findNotNullChildByClass(ShellPsiProvider.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<BashStatement> getEntries() {
    // Source-ordered list; empty when there are no BashStatement children.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashStatement.class);
  }
}
