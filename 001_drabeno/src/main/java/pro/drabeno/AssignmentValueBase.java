/*
 * A node-wrapping base whose subclasses must each route shell visitors through their own
 * assignment-list dispatch method.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

public abstract class AssignmentValueBase extends BashBaseElement {

    public AssignmentValueBase(final ASTNode node) {
        super(node);
    }

    public abstract void acceptAssignmentListValueVisitor(ShellVisitor shellVisitor);
}
