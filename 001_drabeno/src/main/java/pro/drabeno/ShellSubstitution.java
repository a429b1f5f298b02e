package pro.drabeno;

/** A map from a name to the values given for it, in order. */
public interface ShellSubstitution {
    void put(String key, String value);
}
