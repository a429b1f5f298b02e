package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#GROUP_COMMAND}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class GroupCommand extends BashBaseElement implements BashElementPair {

    public GroupCommand(final ASTNode node) {
        super(node);
    }

    /** The opening {@code {}. */
    @Override
    public PsiElement getLeftElement() {
        return findChildByType(ShellTokenTypes.LEFT_CURLY);
    }

    /** The closing {@code }}. */
    @Override
    public PsiElement getRightElement() {
        return findChildByType(ShellTokenTypes.RIGHT_CURLY);
    }
}
