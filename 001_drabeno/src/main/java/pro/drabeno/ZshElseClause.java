/*
 * PSI node for a zsh else clause whose body is its first BashElementPair child, or null when
 * absent; accept routes shell visitors to visitZshElseClause and other visitors to the inherited
 * accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class ZshElseClause extends BashBaseElement implements ZshElseClauseElement {

    public ZshElseClause(@NotNull ASTNode node) {
        super(node);
    }

    public void visitZshElseClause(@NotNull ShellVisitor visitor) {
        visitor.visitZshElseClause(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitZshElseClause((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public BashElementPair getElseBody() {
        return findChildByClass(BashElementPair.class);
    }

}
