package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

/**
 * The base of the commands: shell visitors get visitCommand through the visit hook that the commands
 * override; any other visitor falls back to the inherited accept.
 */
public class BashCommandPsiElement extends BashBaseElement implements SymbolsOwner {

    public BashCommandPsiElement(final ASTNode node) {
        super(node);
    }

    public void visit(final ShellVisitor visitor) {
        visitor.visitCommand(this);
    }

    @Override
    public void accept(final PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visit((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    /**
     * The redirections of the command: its direct children of that type, empty when there are none.
     */
    @Override
    public List<BacktickElement> getSymbols() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BacktickElement.class);
    }
}
