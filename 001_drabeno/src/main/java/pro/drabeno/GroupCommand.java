package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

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
        return findInBlock(ShellTokenTypes.LEFT_CURLY);
    }

    /** The closing {@code }}. */
    @Override
    public PsiElement getRightElement() {
        return findInBlock(ShellTokenTypes.RIGHT_CURLY);
    }

    /** The braces are in the group's reparseable {@link ShellTokenTypes#BLOCK}. */
    private PsiElement findInBlock(IElementType type) {
        ASTNode block = getNode().findChildByType(ShellTokenTypes.BLOCK);
        ASTNode brace = block != null ? block.findChildByType(type) : null;
        return brace != null ? brace.getPsi() : null;
    }
}
