/*
 * Extends NestedCommandContainer with nothing added and serves as its own type.
 */
package pro.drabeno;

public interface ShellPsiWrapper extends NestedCommandContainer {
}
