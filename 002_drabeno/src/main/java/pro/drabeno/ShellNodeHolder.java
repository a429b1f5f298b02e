package pro.drabeno;

public interface ShellNodeHolder extends BashElement {
    BashNode getShellNode();
}
