package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class ExpressionElementBase extends BashBaseElement {

    public ExpressionElementBase(final ASTNode node) {
        super(node);
    }

    public abstract void acceptExpressionVisitor(ShellVisitor visitor);
}
