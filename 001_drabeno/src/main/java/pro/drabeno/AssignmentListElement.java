package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#ASSIGNMENT_LIST_ELEMENT}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class AssignmentListElement extends BashBaseElement {

    public AssignmentListElement(final ASTNode node) {
        super(node);
    }
}
