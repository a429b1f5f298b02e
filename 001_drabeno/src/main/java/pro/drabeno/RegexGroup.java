/*
 * Regex group element whose overridden `visitRegexPattern` sends shell visitors to
 * `visitRegexGroup`. Its delegate is a regex-pattern child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class RegexGroup extends RegexElementBase implements BashDelegatingNode {
    public RegexGroup(ASTNode node) {
        super(node);
    }

    @Override
    public void visitRegexPattern(ShellVisitor visitor) {
        visitor.visitRegexGroup(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitRegexPattern((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    /**
     * The delegate is found by class lookup among the children, so it depends on the group's
     * parsed content.
     */
    @Override
    public RegexPattern getDelegate() {
        return this.findChildByClass(RegexPattern.class);
    }
}
