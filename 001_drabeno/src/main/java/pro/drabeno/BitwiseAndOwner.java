package pro.drabeno;

public interface BitwiseAndOwner extends ShellCompositeNode, BashTreeNode {
}
