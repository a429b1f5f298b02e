/*
 * Abstract PSI element built on an AST node; each subclass defines how a ShellVisitor visits it as
 * a literal.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class ShellWordBase extends BashBaseElement {

    public ShellWordBase(final ASTNode node) {
        super(node);
    }

    public abstract void visitLiteral(ShellVisitor visitor);
}
