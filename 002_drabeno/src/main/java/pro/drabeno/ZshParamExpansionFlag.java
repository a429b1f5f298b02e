/*
 * Abstract PSI base for zsh parameter expansion flags. It sends shell visitors to
 * visitZshParamExpansionFlag and takes its label text from ReferenceUtil.firstCharOrText.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public abstract class ZshParamExpansionFlag extends BashBaseElement implements NamedShellItem {

    public ZshParamExpansionFlag(ASTNode node) {
        super(node);
    }

    /**
     * accept calls this method virtually, so a subclass override sends visitors to a more specific
     * callback instead.
     */
    public void acceptShellVisitor(ShellElementVisitor visitor) {
        visitor.visitZshParamExpansionFlag(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptShellVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }

    }

    @Override
    public String getLabelText() {
        return ReferenceUtil.firstCharOrText(this);
    }

}
