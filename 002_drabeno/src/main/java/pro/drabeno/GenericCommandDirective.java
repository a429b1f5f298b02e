/*
 * Element for a generic command directive built on a single-child base; the only behaviour it adds
 * is visitor dispatch.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import pro.drabeno.shell.ShellException;

public class GenericCommandDirective extends OnlyChildElement implements NamedValueHolder {
    public GenericCommandDirective(ASTNode node) {
        super(node);
    }

    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitGenericCommandDirective(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        try {
            // Shell visitors receive visitGenericCommandDirective and skip super.accept, so this
            // node is visited once; other visitors get the inherited accept, and a ShellException
            // from the visitor is rethrown unchanged.
            if (visitor instanceof ShellElementVisitor) {
                acceptShellVisitor((ShellElementVisitor) visitor);
                return;
            }
        } catch (ShellException e) {
            throw unwrapShellError(e);
        }

        super.accept(visitor);
    }

    private static ShellException unwrapShellError(ShellException e) { return e; }
}
