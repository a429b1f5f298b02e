/*
 * Node with two assigned-name parts, reached through separate getters.
 */
package pro.drabeno;

public interface OperationPair extends ChildrenHolder {

	AssignedNameElement getFirstPart();

	AssignedNameElement getSecondPart();

}
