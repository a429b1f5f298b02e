/*
 * Provides a base for bash expression nodes that always report themselves as terminal to their
 * subclasses.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractBashExpression extends BaseExpression implements BashCompositeMarker {
    public AbstractBashExpression(@NotNull ASTNode type) {
        super(type);
    }

    @Override
    public boolean isTerminal() {
        return true;
    }
}
