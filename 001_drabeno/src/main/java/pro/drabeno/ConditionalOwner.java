package pro.drabeno;

public interface ConditionalOwner extends ShellCompositeNode, BashTreeNode {
}
