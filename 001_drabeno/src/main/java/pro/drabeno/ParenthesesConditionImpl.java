/*
 * Condition element for a parenthesised condition. ShellVisitor instances go to
 * visitParenthesesCondition, and other visitors to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ParenthesesConditionImpl extends Condition implements WrappableSource {
    public ParenthesesConditionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptConditionVisitor(ShellVisitor visitor) {
        visitor.visitParenthesesCondition(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.acceptConditionVisitor((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public BashMarkerBase unwrap() {
        // Returns the first BashMarkerBase child, or null when the parentheses hold none.
        return this.findChildByClass(BashMarkerBase.class);
    }
}
