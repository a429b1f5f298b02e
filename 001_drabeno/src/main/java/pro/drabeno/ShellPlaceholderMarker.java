package pro.drabeno;

/**
 * Declares no members; it only tags a NamedValue subtype for type checks.
 */
public interface ShellPlaceholderMarker extends NamedValue {
}
