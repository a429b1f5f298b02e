/*
 * A RegexPattern subtype that adds no methods to that interface.
 */
package pro.drabeno;

public interface ShellScopeBase extends RegexPattern {
}
