package pro.drabeno;

public interface ArrayIndexReference extends AssignmentTarget {
    NestedCommandContainer getIndex();
}
