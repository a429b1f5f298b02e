/*
 * A ChildrenHolder with no members added, set apart only by its type.
 */
package pro.drabeno;

public interface ShellPipelineElement extends ChildrenHolder {
}
