package pro.drabeno.shell;

/** What a variable reference leads to: a global variable, or one local to a function. */
public enum ReferenceTarget {
    GlobalVariable,
    LocalVariable;

    public boolean isGlobal() {
        return this == GlobalVariable;
    }
}
