/*
 * Marker PSI node with no accessors of its own; it only routes shell visitors to
 * visitGlobExtRepeated and leaves all other visitors to the base class.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class GlobExtRepeated extends BashBaseElement implements BashElementMarker {
  public GlobExtRepeated(ASTNode node) {
    super(node);
  }

  public void acceptGlobExtRepeated(ShellElementVisitor shellVisitor) {
    shellVisitor.visitGlobExtRepeated(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // Type dispatch keeps shell visitors on the typed callback while generic PSI visitors still
    // work.
    if (visitor instanceof ShellElementVisitor) {
      acceptGlobExtRepeated((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }
}
