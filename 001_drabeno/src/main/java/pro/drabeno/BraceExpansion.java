package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#BRACE_EXPANSION}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class BraceExpansion extends BashBaseElement {

    public BraceExpansion(final ASTNode node) {
        super(node);
    }
}
