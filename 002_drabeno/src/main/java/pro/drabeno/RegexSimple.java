/*
 * PSI element for a simple regex part; shell visitors go to visitRegexSimple, and other visitors
 * fall back to the superclass dispatch.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class RegexSimple extends RegexElementBase implements SimpleRegexElement {

    public RegexSimple(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitRegexSimple(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptShellVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }

    }

}
