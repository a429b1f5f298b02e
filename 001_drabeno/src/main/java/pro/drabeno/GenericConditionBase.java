/*
 * An abstract PSI base for condition nodes, which subclasses dispatch to a ShellVisitor through
 * acceptConditionVisitor.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class GenericConditionBase extends BashBaseElement {

    public GenericConditionBase(final ASTNode node) {
        super(node);
    }

    public abstract void acceptConditionVisitor(ShellVisitor shellVisitor);
}
