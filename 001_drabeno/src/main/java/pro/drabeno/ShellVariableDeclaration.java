package pro.drabeno;

public interface ShellVariableDeclaration extends BashNamedElement2 {
}
