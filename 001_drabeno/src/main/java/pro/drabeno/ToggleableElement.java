/*
 * A shell PSI element that reports whether it is enabled.
 */
package pro.drabeno;

public interface ToggleableElement extends BashPsiElementMarker {
    boolean isEnabled();
}
