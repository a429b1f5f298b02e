package pro.drabeno;

public interface ShellCommandElement extends ChildrenHolder {
}
