/*
 * Abstract command PSI base built on an AST node; each concrete subclass implements its own
 * acceptSimpleVisitor dispatch.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class SimpleCommandBase extends BashCommandPsiElement {

    public SimpleCommandBase(final ASTNode node) {
        super(node);
    }

    public abstract void acceptSimpleVisitor(ShellVisitor shellVisitor);
}
