/*
 * Abstract PSI element built from an AST node, whose subclasses must accept a ShellVisitor as an
 * expression visitor.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class ExpressionElementBase extends Expression2 {

    public ExpressionElementBase(final ASTNode node) {
        super(node);
    }

    public abstract void acceptExpressionVisitor(ShellVisitor visitor);
}
