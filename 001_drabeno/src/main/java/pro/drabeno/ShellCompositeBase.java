/*
 * An abstract PSI node over an AST node; subclasses decide matches, emptiness and evaluability.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class ShellCompositeBase extends BashBaseElement {

    public ShellCompositeBase(final ASTNode node) {
        super(node);
    }

    public abstract boolean matches(String s, int i);

    public abstract boolean isEmptyElement();

    public abstract boolean isEvaluable();
}
