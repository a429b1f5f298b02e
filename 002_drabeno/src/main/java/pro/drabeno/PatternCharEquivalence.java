package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

/**
 * PSI node that routes shell visitors to visitPatternCharEquivalence and exposes its direct
 * children by type. Three getters return the first child of a given interface and one returns all
 * ChildrenHolder children.
 */
public class PatternCharEquivalence extends BashBaseElement implements ExpansionNode {
  public PatternCharEquivalence(ASTNode node) {
    super(node);
  }

  public void acceptPatternCharEquivalence(ShellElementVisitor shellVisitor) {
    shellVisitor.visitPatternCharEquivalence(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptPatternCharEquivalence((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public ShellNode getFirstNode() {
    // Returns the first direct ShellNode child, or null if there is none.
    return findChildByClass(ShellNode.class);
  }

  @Override
  public List<ChildrenHolder> getNodes() {
    // A list of every direct ChildrenHolder child in order, empty when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
  }

  @Override
  public ShellParameterExpansion getSecondNode() {
    // Typed by interface, not by position: returns the first direct ShellParameterExpansion child
    // wherever it sits.
    return findChildByClass(ShellParameterExpansion.class);
  }

  @Override
  public ShellScriptElements getOperand() {
    return findChildByClass(ShellScriptElements.class);
  }
}
