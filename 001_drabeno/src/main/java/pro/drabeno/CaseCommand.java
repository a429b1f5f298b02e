/*
 * PSI node for a case command: it dispatches shell visitors to their case callback and hands out
 * its subject and its case items, both read from direct children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class CaseCommand extends BashCommandPsiElement implements ScriptContainer {

  public CaseCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitCaseCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      // Non-shell visitors get the superclass behaviour instead.
      visit((ShellVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ShellMarker> getCaseItems() {
    // All direct ShellMarker children in source order; an empty list when there are no items.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellMarker.class);
  }

  @Override
  public BashSyntaxMarker2 getSubject() {
    // First BashSyntaxMarker2 child, or null if absent.
    return findChildByClass(BashSyntaxMarker2.class);
  }
}
