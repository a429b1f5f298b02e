package pro.drabeno;

public interface CommandHolder extends AssignmentTarget {
    NestedCommandContainer getCommand();
}
