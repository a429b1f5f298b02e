/*
 * Contract for an expansion element that gives access to its first node, nested node groups,
 * operand and second node.
 */
package pro.drabeno;

import java.util.List;

public interface ExpansionNode extends BashElement {

    public ShellNode getFirstNode();

    public List<ChildrenHolder> getNodes();

    public ShellScriptElements getOperand();

    public ShellParameterExpansion getSecondNode();
}
