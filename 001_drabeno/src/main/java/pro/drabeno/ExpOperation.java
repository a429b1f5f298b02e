package pro.drabeno;

public interface ExpOperation extends ShellCompositeNode, BashTreeNode {
}
