/*
 * PSI node for a shell parameter expansion. It dispatches a ShellVisitor to
 * visitShellParameterExpansion and exposes the expansion's parts through child lookups. List
 * accessors collect direct children of a given interface in source order; token accessors find the
 * first direct child of a given element type. Only the end brace is required; every other part may
 * be absent.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ShellParameterExpansion extends BashNamedElement2 implements NamedShellElement2 {

  public ShellParameterExpansion(final ASTNode astNode) {
    super(astNode);
  }

  public void acceptShellParameterExpansionVisitor(final ShellVisitor shellVisitor) {
    shellVisitor.visitShellParameterExpansion(this);
  }

  @Override
  public void accept(final PsiElementVisitor physicalVisitor) {
    if (physicalVisitor instanceof ShellVisitor) acceptShellParameterExpansionVisitor((ShellVisitor)physicalVisitor);
    else super.accept(physicalVisitor);
  }

  @Override
  public List<ArithmeticExpansion> getArithmeticExpansions() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ArithmeticExpansion.class);
  }

  @Override
  public CommandHolder getCommandHolder() {
    return findChildByClass(CommandHolder.class);
  }

  @Override
  public List<NestedCommandContainer> getNestedCommandContainers() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, NestedCommandContainer.class);
  }

  /**
   * This class implements NamedShellElement2 itself, so directly nested parameter expansions
   * appear in this list. The expansion itself does not, because only children are collected.
   */
  @Override
  public List<NamedShellElement2> getParameterExpansions() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, NamedShellElement2.class);
  }

  @Override
  public List<BashElementGroup> getElementGroups() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementGroup.class);
  }

  /**
   * Each token accessor from here on uses findChildByType. It returns the first direct child whose
   * element type matches, or null when the expansion lacks that part, so a name-only expansion
   * yields null for operator, modifier and similar parts.
   */
  @Override
  public PsiElement getDollar() {
    return findChildByType(BashElementTypes.DOLLAR);
  }

  @Override
  public PsiElement getOpenBrace() {
    return findChildByType(BashElementTypes.OPEN_BRACE);
  }

  @Override
  public PsiElement getCloseBrace() {
    return findChildByType(BashElementTypes.CLOSE_BRACE);
  }

  @Override
  public PsiElement getOperator() {
    return findChildByType(BashElementTypes.OPERATOR);
  }

  @Override
  public PsiElement getModifier() {
    return findChildByType(BashElementTypes.MODIFIER);
  }

  @Override
  public PsiElement getSeparator() {
    return findChildByType(BashElementTypes.SEPARATOR);
  }

  @Override
  public PsiElement getNameToken() {
    return findChildByType(BashElementTypes.NAME);
  }

  @Override
  public PsiElement getColon() {
    return findChildByType(BashElementTypes.COLON);
  }

  @Override
  public PsiElement getHash() {
    return findChildByType(BashElementTypes.HASH);
  }

  @Override
  public PsiElement getPercent() {
    return findChildByType(BashElementTypes.PERCENT);
  }

  @Override
  public PsiElement getSlash() {
    return findChildByType(BashElementTypes.SLASH);
  }

  /**
   * Unlike the other token lookups, this one uses findNotNullChildByType and fails when no
   * END_BRACE child exists. Callers receive a non-null element, but building an expansion node
   * without that token makes this call fail.
   */
  @Override
  public PsiElement getEndBrace() {
    return findNotNullChildByType(BashElementTypes.END_BRACE);
  }

  @Override
  public PsiElement getAt() {
    return findChildByType(BashElementTypes.AT);
  }

  /**
   * Returns the first direct ShellParameterName child, or null.
   */
  @Override
  public ShellParameterName getItemList() {
    return findChildByClass(ShellParameterName.class);
  }

  @Override
  public BashDescriptorProvider getDescriptorProvider() {
    return findChildByClass(BashDescriptorProvider.class);
  }
}
