/*
 * PSI element for an index expression, built on AbstractWordHost. It supplies the WORD child as
 * the element and the BashElementGroup child as the container, which drive the inherited name,
 * range and offset logic. The NestedCommandContainer child is the index.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

public class IndexExpressionImpl extends AbstractWordHost implements ShellPsiNode {
    public IndexExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(ShellVisitor visitor) {
        visitor.visitIndexExpression(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.acceptExpressionVisitor((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public NestedCommandContainer getIndexExpression() {
        return this.findChildByClass(NestedCommandContainer.class);
    }

    @Override
    public BashElementGroup getContainer() {
        return this.findChildByClass(BashElementGroup.class);
    }

    @Override
    public PsiElement getElementPsi() {
        // Null when there is no WORD child, which makes the inherited logic fall back to the
        // container.
        return this.findChildByType(BashElementTypes.WORD);
    }
}
