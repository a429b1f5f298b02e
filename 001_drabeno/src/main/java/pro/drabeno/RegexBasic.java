/*
 * PSI node for a basic regular expression. It refines RegexSimple by sending shell visitors to
 * visitRegexBasic. Its five getters each return the first direct child of one type, or null when
 * there is none.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class RegexBasic extends RegexSimple implements BashElementSet {

    public RegexBasic(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitRegexPattern(@NotNull ShellVisitor visitor) {
        // Overriding the hook that accept calls means visitRegexSimple is not called for this
        // node; visitRegexBasic replaces it.
        visitor.visitRegexBasic(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitRegexPattern((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public ArithmeticExpansion getVariable() {
        return findChildByClass(ArithmeticExpansion.class);
    }

    @Override
    public BashDelegatingNode getArray() {
        return findChildByClass(BashDelegatingNode.class);
    }

    @Override
    public ShellScope getExpression() {
        return findChildByClass(ShellScope.class);
    }

    @Override
    public NamedShellElement2 getCommand() {
        return findChildByClass(NamedShellElement2.class);
    }

    @Override
    public BashElementGroup getWord() {
        return findChildByClass(BashElementGroup.class);
    }

}
