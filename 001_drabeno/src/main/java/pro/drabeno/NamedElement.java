package pro.drabeno;

public interface NamedElement extends BashTreeNode {

    void visit(ShellElementVisitor shellVisitor);

    boolean isAssignment();

    boolean modifiesVariable();
}
