package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#UNARY_CONDITION_VARIABLE}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class UnaryConditionVariable extends BashBaseElement {

    public UnaryConditionVariable(final ASTNode node) {
        super(node);
    }
}
