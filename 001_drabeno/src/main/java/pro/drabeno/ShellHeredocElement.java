/*
 * A ChildrenHolder subtype that adds no members of its own.
 */
package pro.drabeno;

public interface ShellHeredocElement extends ChildrenHolder {
}
