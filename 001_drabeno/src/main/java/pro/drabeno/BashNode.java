/*
 * Marks an element as both a nested command container and a shell word.
 */
package pro.drabeno;

public interface BashNode extends NestedCommandContainer, ShellWordElement {
}
