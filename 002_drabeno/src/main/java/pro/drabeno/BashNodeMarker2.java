/*
 * Combines ChildrenHolder and Annotated into one type, adding no members.
 */
package pro.drabeno;

public interface BashNodeMarker2 extends ChildrenHolder, Annotated {
}
