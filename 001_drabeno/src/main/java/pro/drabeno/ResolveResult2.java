package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#RESOLVE_RESULT}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class ResolveResult2 extends BashBaseElement {

    public ResolveResult2(final ASTNode node) {
        super(node);
    }
}
