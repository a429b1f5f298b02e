package pro.drabeno;

/** A run configuration that a shell script configuration made from the same context replaces. */
public interface ReplaceableShellConfiguration {
}
