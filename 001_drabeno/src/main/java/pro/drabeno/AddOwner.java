package pro.drabeno;

public interface AddOwner extends ShellCompositeNode, BashTreeNode {
}
