package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

/**
 * PSI node that routes shell visitors to visitPatternCharRange and exposes four lists of its
 * direct children, each filtered by one interface type. A child that implements more than one of
 * these types appears in every matching list.
 */
public class PatternCharRange extends BashBaseElement implements BashContainer2 {
  public PatternCharRange(ASTNode node) {
    super(node);
  }

  public void acceptPatternCharRange(ShellElementVisitor shellVisitor) {
    shellVisitor.visitPatternCharRange(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptPatternCharRange((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public List<ShellNode> getCommands() {
    // Only immediate children are scanned; nested elements inside them are not returned.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellNode.class);
  }

  @Override
  public List<ChildrenHolder> getFunctions() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
  }

  @Override
  public List<ShellParameterExpansion> getVariables() {
    // Returns an empty list, not null, when no direct ShellParameterExpansion child exists.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellParameterExpansion.class);
  }

  @Override
  public List<ShellScriptElements> getAssignments() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScriptElements.class);
  }
}
