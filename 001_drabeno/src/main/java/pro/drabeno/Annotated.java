/*
 * A BashElement subtype with no members, which AssignedNameElement extends with head and tail
 * accessors.
 */
package pro.drabeno;

public interface Annotated extends BashElement {
}
