package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#GROUP_COMMAND}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class GroupCommand extends BashBaseElement {

    public GroupCommand(final ASTNode node) {
        super(node);
    }
}
