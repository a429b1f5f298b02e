/*
 * Declares an element that exposes the assigned name it owns.
 */
package pro.drabeno;

public interface AssignmentOwner extends BashElement {
    AssignedNameElement getAssignedNode();
}
