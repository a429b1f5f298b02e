/*
 * PSI node for a command list that exposes its direct children by role (redirections, commands,
 * words) through type-filtered lookups. It also splits its other children around the first command
 * for the statement interface. leadingElements and trailingElements share one scan in
 * aroundCommand, which skips whitespace and the first ShellFragment child itself.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

public class CommandList extends BashBaseElement implements ShellBlockHolder, ShellStatement {

  public CommandList(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptCommandListVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitCommandList(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptCommandListVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  /**
   * Each lookup here returns direct children only, in source order, and an empty list when none
   * match. A child implementing more than one of these interfaces appears in each matching list.
   */
  @Override
  public List<SymbolsOwner> getRedirections() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SymbolsOwner.class);
  }

  @Override
  public List<ShellFragment> getCommands() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellFragment.class);
  }

  @Override
  public List<ShellElementContainer> getWords() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellElementContainer.class);
  }

  /** A command list is a statement: its command with the elements around it. */
  @Override
  public List<PsiElement> leadingElements() {
    return aroundCommand(true);
  }

  @Override
  public List<PsiElement> trailingElements() {
    return aroundCommand(false);
  }

  /**
   * Walks the direct children once. The first ShellFragment flips afterCommand and is itself left
   * out, and every non-whitespace child on the requested side is kept, including later
   * ShellFragments on the trailing side. For children [redirect, space, cmd, space, ';'],
   * before=true gives [redirect] and before=false gives [';']. With no ShellFragment at all,
   * leading holds every non-whitespace child and trailing is empty.
   */
  private List<PsiElement> aroundCommand(boolean before) {
    List<PsiElement> elements = new ArrayList<>();
    boolean afterCommand = false;
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!afterCommand && child instanceof ShellFragment) afterCommand = true;
      else if (before != afterCommand && !(child instanceof PsiWhiteSpace)) elements.add(child);
    }
    return elements;
  }
}
