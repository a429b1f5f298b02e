/*
 * A NodeBase that wraps another NodeBase, reachable through getInnerNode.
 */
package pro.drabeno;

public interface ShellWrapperNode extends NodeBase {
    NodeBase getInnerNode();
}
