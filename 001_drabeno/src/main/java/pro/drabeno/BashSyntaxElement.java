package pro.drabeno;

/**
 * Marker interface for Bash syntax elements.
 */
public interface BashSyntaxElement extends BashElement {
}
