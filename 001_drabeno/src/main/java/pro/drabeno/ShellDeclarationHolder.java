package pro.drabeno;

public interface ShellDeclarationHolder extends AssignmentTarget {
    BashElementGroup getAssignment();

    NamedShellElement2 getValue();

    ArithmeticExpansion getTarget();
}
