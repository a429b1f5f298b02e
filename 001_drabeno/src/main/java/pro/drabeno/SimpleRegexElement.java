/*
 * A NodeBase whose only added member takes a ShellElementVisitor through acceptShellVisitor.
 */
package pro.drabeno;

public interface SimpleRegexElement extends NodeBase {

    void acceptShellVisitor(ShellElementVisitor shellVisitor);
}
