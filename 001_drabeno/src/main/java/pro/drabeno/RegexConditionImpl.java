/*
 * Condition element for a regex condition. ShellVisitor instances go to visitRegexCondition, and
 * other visitors to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class RegexConditionImpl extends Condition implements BashWrapperNode {
    public RegexConditionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptConditionVisitor(ShellVisitor visitor) {
        visitor.visitRegexCondition(this);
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
    public BashSyntaxElement getWrappedNode() {
        // Both getters require their child to exist: findNotNullChildByClass fails rather than
        // returning null.
        return this.findNotNullChildByClass(BashSyntaxElement.class);
    }

    @Override
    public RegexPattern getWrappedNodeType() {
        return this.findNotNullChildByClass(RegexPattern.class);
    }
}
