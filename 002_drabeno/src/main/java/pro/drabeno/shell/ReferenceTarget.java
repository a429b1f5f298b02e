package pro.drabeno.shell;

/**
 * What a reference leads to: a function, a global variable, one local to a function, an unset name, the default, or a
 * name in a subshell. The order is that of the kinds' stored numbers ({@code VariableKindMapper.toVariableKind}).
 */
public enum ReferenceTarget {
    Function,
    GlobalVariable,
    LocalVariable,
    Unset,
    UnsetVariable,
    UnsetFunction,
    Default,
    Subshell;

    public boolean isGlobal() {
        return this == GlobalVariable;
    }

    /** Whether the variable is defined for more than its own scope (a global one, which sourcing scripts may read). */
    public boolean isDefined() {
        return isGlobal();
    }
}
