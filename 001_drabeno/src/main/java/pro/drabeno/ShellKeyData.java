package pro.drabeno;

/** The data that {@link ShellKeys#getKey()} keys; nothing in the code reads or stores a member of it. */
public final class ShellKeyData {
}
