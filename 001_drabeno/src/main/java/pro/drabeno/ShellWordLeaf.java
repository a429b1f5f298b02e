/*
 * Abstract PSI element built on an AST node; each subclass defines how it accepts a
 * ShellElementVisitor.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class ShellWordLeaf extends BashBaseElement {

    public ShellWordLeaf(final ASTNode node) {
        super(node);
    }

    public abstract void acceptShellVisitor(ShellElementVisitor shellVisitor);
}
