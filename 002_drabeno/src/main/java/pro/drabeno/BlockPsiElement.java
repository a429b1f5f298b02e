/*
 * PSI element for a block that sends shell-aware visitors to their visitBlock callback and leaves
 * all other visitors to the platform's default accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IElementType;

public class BlockPsiElement extends BashPsiElementBase implements AssignedNameElement {
    public BlockPsiElement(IElementType type, CharSequence text) {
        super(type, text);
    }

    public BlockPsiElement(ASTNode node) {
        super(node);
    }

    public void dispatchVisitor(ShellElementVisitor visitor) {
        visitor.visitBlock(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        // Only a ShellElementVisitor reaches visitBlock; any other visitor goes through
        // super.accept.
        if (visitor instanceof ShellElementVisitor) {
            this.dispatchVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }
}
