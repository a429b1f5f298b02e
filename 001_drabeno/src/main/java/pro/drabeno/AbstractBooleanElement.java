/*
 * Base for PSI expression elements that always report themselves as boolean through
 * isBooleanElement.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class AbstractBooleanElement extends ExpressionElementBase implements BooleanElement {
    public AbstractBooleanElement(ASTNode node) {
        super(node);
    }

    @Override
    public boolean isBooleanElement() {
        return true;
    }
}
