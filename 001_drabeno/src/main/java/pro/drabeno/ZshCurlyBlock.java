package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#ZSH_CURLY_BLOCK}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class ZshCurlyBlock extends BashBaseElement {

    public ZshCurlyBlock(final ASTNode node) {
        super(node);
    }
}
