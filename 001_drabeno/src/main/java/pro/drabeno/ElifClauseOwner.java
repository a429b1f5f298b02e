/*
 * BashElement that exposes a condition element and a body held as a ChildrenHolder.
 */
package pro.drabeno;

public interface ElifClauseOwner extends BashElement {

    AssignedNameElement getCondition();

    ChildrenHolder getBody();
}
