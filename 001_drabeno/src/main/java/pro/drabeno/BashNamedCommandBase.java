/*
 * Base for command-name nodes that inspect themselves only when they have exactly one child. That
 * lone child serves as the head word, as the text to compare and as the token checked against the
 * name token set.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.TokenSet;

public abstract class BashNamedCommandBase extends BashBaseElement implements ShellPsiProvider {

  private static final NamedCommandHelper HELPER = new NamedCommandHelper(null);
  /**
   * Token types whose lone child makes isOperator return true.
   */
  private static final TokenSet NAME_TOKENS =
      TokenSet.create(BashElementTypes.WORD, BashElementTypes.ASSIGNMENT_WORD, BashElementTypes.NAME);

  public BashNamedCommandBase(ASTNode node) {
    super(node);
  }
  
  @Override
  public WordElement getHead() {
    PsiElement commandName = getSingleChild();
    // Null unless the single child is a WordElement.
    return commandName instanceof WordElement ? (WordElement) commandName : null;
  }

  @Override
  public PsiElement getSingleChild() {
    PsiElement c = getFirstChild();
    // Returns the first child only when it has no next sibling. Zero children, or two or more
    // children, give null.
    PsiElement elem = c != null && c.getNextSibling() == null ? c : null;
    return elem;
  }

  @Override
  public boolean hasText(String text) {
    PsiElement child = getSingleChild();
    // A null child, meaning not exactly one child, gives false before any text is compared.
    return child != null && child.textMatches(text);
  }

  @Override
  public boolean isOperator() {
    PsiElement child = getSingleChild();
    return child != null && ShellPsiUtil.matchesTokenSet(child, NAME_TOKENS);
  }
}
