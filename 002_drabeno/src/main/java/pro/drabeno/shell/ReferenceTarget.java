package pro.drabeno.shell;

/** What a variable reference leads to: a global variable, or one local to a function. */
public enum ReferenceTarget {
    GlobalVariable,
    LocalVariable;

    public boolean isGlobal() {
        return this == GlobalVariable;
    }

    /** Whether the variable is defined for more than its own scope (a global one, which sourcing scripts may read). */
    public boolean isDefined() {
        return isGlobal();
    }
}
