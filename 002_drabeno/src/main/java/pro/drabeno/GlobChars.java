/*
 * PSI node that routes shell visitors to visitGlobChars and exposes its immediate children as
 * eight typed lists. Each list filters the same set of direct children by one interface, so the
 * lists can overlap, and the order within each list follows the source. Visitors that are not
 * shell visitors get the inherited accept behaviour.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class GlobChars extends BashBaseElement implements GlobCharsOwner {
  public GlobChars(ASTNode node) {
    super(node);
  }

  public void acceptGlobChars(ShellElementVisitor shellVisitor) {
    shellVisitor.visitGlobChars(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // The instanceof check lets this element serve generic PSI visitors as well as the
    // shell-specific visitor interface.
    if (visitor instanceof ShellElementVisitor) {
      acceptGlobChars((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public List<ShellNode> getNumbers() {
    // Each getter walks the direct children only, and returns an empty list rather than null when
    // nothing matches.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellNode.class);
  }

  @Override
  public List<ChildrenHolder> getCharacters() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
  }

  @Override
  public List<ShellModel> getStrings() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellModel.class);
  }

  @Override
  public List<Command> getIdentifiers() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, Command.class);
  }

  @Override
  public List<ExpansionNode> getCharClasses() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpansionNode.class);
  }

  @Override
  public List<BashContainer2> getCharRanges() {
    // The list holds each direct child that implements BashContainer2, such as PatternCharRange,
    // in order of appearance.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashContainer2.class);
  }

  @Override
  public List<ShellParameterExpansion> getVariables() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellParameterExpansion.class);
  }

  @Override
  public List<ShellScriptElements> getWords() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScriptElements.class);
  }
}
