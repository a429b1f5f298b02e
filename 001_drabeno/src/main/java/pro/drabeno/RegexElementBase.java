/*
 * Base for regex PSI elements. Shell visitors go through the overridable `visitRegexPattern`, so a
 * subclass picks its own visit method without redefining dispatch.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class RegexElementBase extends BashBaseElement implements RegexPattern {
    public RegexElementBase(ASTNode node) {
        super(node);
    }

    public void visitRegexPattern(ShellVisitor visitor) {
        visitor.visitRegexPattern(this);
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
     * Collects direct regex-pattern children in tree order. Nested patterns deeper than one level
     * are reached through those children, not listed here.
     */
    @Override
    public List<RegexPattern> getRegexPatterns() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, RegexPattern.class);
    }

    /**
     * The hook of the other PSI family's visitor: the subclasses built on it override it.
     */
    public void acceptShellVisitor(ShellElementVisitor visitor) {
        visitor.visitElement(this);
    }
}
