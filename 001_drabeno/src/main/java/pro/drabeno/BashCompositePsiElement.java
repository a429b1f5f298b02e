/*
 * A binary-expression PSI base whose subclasses must each implement their own dispatch of shell
 * visitors for expressions.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class BashCompositePsiElement extends BinaryExpressionImpl {

    public BashCompositePsiElement(final ASTNode node) {
        super(node);
    }

    public abstract void acceptExpressionVisitor(ShellVisitor shellVisitor);
}
