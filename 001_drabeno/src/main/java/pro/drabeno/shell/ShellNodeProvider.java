package pro.drabeno.shell;

public interface ShellNodeProvider extends ShellNode {
    ResolveState2 getRootNode();
}
