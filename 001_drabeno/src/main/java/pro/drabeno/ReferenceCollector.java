/*
 * A node that exposes two parts: a condition and a body.
 */
package pro.drabeno;

public interface ReferenceCollector extends BashNodeMarker2 {

    AssignedNameElement getCondition();

    ChildrenHolder getBody();
}
