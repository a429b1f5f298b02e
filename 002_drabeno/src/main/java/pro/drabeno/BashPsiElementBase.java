/*
 * Base for lazily parsed Bash PSI elements. It sends declaration processing to
 * OffsetOrderResolver, finds head and tail child tokens by element type, and prints as its element
 * type.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;

import pro.drabeno.shell.OffsetOrderResolver;

public abstract class BashPsiElementBase extends LazyParseablePsiElement implements AssignedNameElement {
    public BashPsiElementBase(IElementType type, CharSequence text) {
        super(type, text);
    }

    public BashPsiElementBase(ASTNode node) {
        // Builds a new lazy element from the node's type and text instead of wrapping the node
        // itself.
        super(node.getElementType(), node.getText());
    }

    @Override
    public boolean processDeclarations(PsiScopeProcessor processor,
                                       ResolveState state,
                                       PsiElement lastParent,
                                       PsiElement place) {
        // Scope resolution for all subclasses goes through OffsetOrderResolver, which gets this
        // element, the processor, state and places.
        return OffsetOrderResolver.processTwoFilesInclude(this, processor, state, lastParent, place);
    }

    @Override
    public String toString() {
        return this.getNode().getElementType().toString();
    }

    @Override
    public PsiElement getHeadElement() {
        // Returns the first HEAD_TOKEN child, or null when there is none; getTailElement does the
        // same for TAIL_TOKEN.
        return findPsiChildByType(BashElementTypes.HEAD_TOKEN);
    }

    @Override
    public PsiElement getTailElement() {
        return findPsiChildByType(BashElementTypes.TAIL_TOKEN);
    }
}
