/*
 * PSI node that sends shell visitors to their own visit callback and passes every other visitor to
 * the base class. Its four getters each scan only the direct children and return those of one
 * interface type, in source order.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class FunctionDefinitionInlineArgumentList extends BashBaseElement implements ScriptStructure {
  public FunctionDefinitionInlineArgumentList(ASTNode node) {
    super(node);
  }

  public void acceptFunctionDefinitionInlineArgumentList(ShellElementVisitor shellVisitor) {
    shellVisitor.visitFunctionDefinitionInlineArgumentList(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // A shell visitor gets the typed callback. Any other visitor falls back to the generic
    // handling inherited from the base class.
    if (visitor instanceof ShellElementVisitor) {
      acceptFunctionDefinitionInlineArgumentList((ShellElementVisitor) visitor);
    } else {
      super.accept(visitor);
    }
  }

  @Override
  public List<ShellNode> getNodes() {
    // Descendants deeper than one level are not included. A child that implements several of these
    // interfaces shows up in each matching list, and a kind with no children gives an empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellNode.class);
  }

  @Override
  public List<BashScopeOwner> getEntries() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashScopeOwner.class);
  }

  @Override
  public List<ShellParameterExpansion> getSymbols() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellParameterExpansion.class);
  }

  @Override
  public List<ShellScriptElements> getVariables() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScriptElements.class);
  }
}
