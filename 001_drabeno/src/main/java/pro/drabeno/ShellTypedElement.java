/*
 * Marker interface that adds no members to NestedCommandContainer.
 */
package pro.drabeno;

public interface ShellTypedElement extends NestedCommandContainer {
}
