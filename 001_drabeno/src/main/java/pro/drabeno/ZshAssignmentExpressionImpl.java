/*
 * PSI element for a zsh assignment expression. ShellVisitor instances go to
 * visitZshAssignmentExpression, and other visitors to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ZshAssignmentExpressionImpl extends NamedReferenceElement implements ZshAssignmentExpressionElement {
    public ZshAssignmentExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(ShellVisitor visitor) {
        visitor.visitZshAssignmentExpression(this);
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
    public List<NestedCommandContainer> getExpressions() {
        // Returns every direct NestedCommandContainer child in source order; the list is empty
        // when there are none.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, NestedCommandContainer.class);
    }
}
