/*
 * An abstract base of literal expressions; subclasses dispatch a ShellVisitor through
 * acceptExpressionVisitor.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class LiteralExpressionBase extends Expression2 {

    public LiteralExpressionBase(final ASTNode node) {
        super(node);
    }

    public abstract void acceptExpressionVisitor(ShellVisitor visitor);
}
