package pro.drabeno;

public interface RedirectionContainer extends AssignmentTarget {
    ArithmeticExpansion getHeader();

    NamedShellElement2 getBody();

    ShellElementHolder getFooter();
}
