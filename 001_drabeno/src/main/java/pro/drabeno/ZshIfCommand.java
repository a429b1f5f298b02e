/*
 * PSI node for a Zsh if command. Then commands, elif clauses and redirections are gathered as
 * source-ordered lists of direct children, and the else branch is the first matching child.
 * Comment lookup, settings collection and completion values are all delegated to the shared
 * ShellReferenceResolver instance, with this node as the starting point.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;
import java.util.Set;

public class ZshIfCommand extends IfCommandBase implements ZshIfOwner {

  public ZshIfCommand(@org.jetbrains.annotations.NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void visit(@org.jetbrains.annotations.NotNull ShellVisitor visitor) {
    visitor.visitZshIfCommand(this);
  }

  @Override
  public void accept(@org.jetbrains.annotations.NotNull PsiElementVisitor visitor) {
    if (visitor instanceof ShellVisitor) {
      visit((ShellVisitor) visitor);
    } else {
      // Non-shell visitors fall through to IfCommandBase.accept and from there to the generic
      // handling.
      super.accept(visitor);
    }
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<BashElementPair> getThenCommands() {
    // All direct BashElementPair children; empty when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementPair.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ShellChildrenHolder> getElifClauses() {
    // Direct ShellChildrenHolder children in order; an empty list means there are no elif clauses.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellChildrenHolder.class);
  }

  @Override
  public ZshElseClauseElement getElseBranch() {
    // Null when there is no ZshElseClauseElement child.
    return findChildByClass(ZshElseClauseElement.class);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<ShellContextHolder> getContextHolderList() {
    // Direct ShellContextHolder children (the redirections) in source order; empty list when none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellContextHolder.class);
  }

  @Override
  public BashComment findCommentBlock(@org.jetbrains.annotations.NotNull Set<? extends ResolveKind> resolveKinds) {
    // Searches from this node for a preceding reference, limited to the given resolve kinds.
    return ShellReferenceResolver.INSTANCE.findPrecedingReference(this, resolveKinds);
  }

  @Override
  public SettingsStore collectSettings(SettingsStore settings, Set<? extends ResolveKind> resolveKinds, boolean recursive) {
    // The incoming settings store is passed to the resolver along with the kinds and the recursive
    // flag, and the resolver's return value goes back to the caller.
    return ShellReferenceResolver.INSTANCE.resolveInContext(this, resolveKinds, recursive, settings);
  }

  @org.jetbrains.annotations.NotNull
  @Override
  public List<String> collectValues(@org.jetbrains.annotations.NotNull CompletionRequest request, boolean recursive) {
    // The request and the recursive flag are forwarded unchanged; the list of variants comes
    // straight from the resolver.
    return ShellReferenceResolver.INSTANCE.collectVariants(this, request, recursive);
  }
}
