/*
 * PSI element for a literal that can serve as a named declaration; shell visitors go to
 * visitLiteral and other visitors go to the superclass.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LiteralElement extends LiteralElementBase implements NamedDeclaration {

    public LiteralElement(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitLiteral(this);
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
