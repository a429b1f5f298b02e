/*
 * PSI node that routes shell visitors to visitPatternCharClass and exposes its direct children by
 * type. Three getters return a single child and one returns a list of ChildrenHolder children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class PatternCharClass extends BashBaseElement implements ShellModel {
  public PatternCharClass(ASTNode node) {
    super(node);
  }

  public void acceptPatternCharClass(ShellElementVisitor shellVisitor) {
    shellVisitor.visitPatternCharClass(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptPatternCharClass((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public ShellNode getDescriptor() {
    // findChildByClass gives the first direct child of the requested type, or null when there is
    // none, so callers must handle null.
    return findChildByClass(ShellNode.class);
  }

  @Override
  public List<ChildrenHolder> getChildHolders() {
    // Unlike the single-child getters, this returns all matching direct children in source order,
    // or an empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
  }

  @Override
  public ShellParameterExpansion getSettings() {
    return findChildByClass(ShellParameterExpansion.class);
  }

  @Override
  public ShellScriptElements getScriptElement() {
    return findChildByClass(ShellScriptElements.class);
  }
}
