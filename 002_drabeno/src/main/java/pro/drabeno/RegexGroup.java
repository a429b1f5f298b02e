/*
 * Regex PSI node that wraps one inner node, reached through getInnerNode. Shell visitors are sent
 * to visitRegexGroup and all other visitors go to the base class.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class RegexGroup extends RegexElementBase implements ShellWrapperNode {
  public RegexGroup(ASTNode node) {
    super(node);
  }

  @Override
  public void acceptShellVisitor(ShellElementVisitor visitor) {
    visitor.visitRegexGroup(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof ShellElementVisitor) {
      acceptShellVisitor((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public NodeBase getInnerNode() {
    // Returns the first direct NodeBase child, or null when the group holds none.
    return findChildByClass(NodeBase.class);
  }
}
