package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#ZSH_MATH_EXPRESSION}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class ZshMathExpression extends BashBaseElement {

    public ZshMathExpression(final ASTNode node) {
        super(node);
    }
}
