package pro.drabeno;

/** A script run configuration that a shell script configuration made from the same context replaces. */
public interface ReplaceableScriptConfiguration {
}
