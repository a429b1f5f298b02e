package pro.drabeno;

public interface ShiftOperation extends ShellCompositeNode, BashTreeNode {
}
