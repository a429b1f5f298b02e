/*
 * Combines ChildrenHolder and Annotated into one type and adds no members of its own.
 */
package pro.drabeno;

public interface ShellEditorFeatures extends ChildrenHolder, Annotated {
}
