/*
 * Simple form of a zsh parameter expansion flag that overrides the shell visitor hook, so visitors
 * reach visitZshParamExpansionFlagSimple instead of the general flag callback.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshParamExpansionFlagSimple extends ZshParamExpansionFlag implements ShellElementMarker3 {

    public ZshParamExpansionFlagSimple(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitZshParamExpansionFlagSimple(this);
    }

    /**
     * Any other PsiElementVisitor still goes through the superclass dispatch unchanged.
     */
    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptShellVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }

    }

}
