/*
 * Marker subtype of ChildrenHolder that declares no members of its own.
 */
package pro.drabeno;

public interface BashScopeOwner extends ChildrenHolder {
}
