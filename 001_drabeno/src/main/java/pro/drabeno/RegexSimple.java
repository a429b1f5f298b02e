/*
 * PSI node for a simple regular expression with no accessors of its own; visitRegexPattern is the
 * hook that accept calls, and subclasses such as RegexBasic override it to reach their own visit
 * method.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class RegexSimple extends RegexElementBase implements RegexSimpleElement {

    public RegexSimple(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitRegexPattern(@NotNull ShellVisitor visitor) {
        visitor.visitRegexSimple(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitRegexPattern((ShellVisitor) visitor);
        else super.accept(visitor);
    }

}
