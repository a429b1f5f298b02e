/*
 * A marker type: a BashTreeNode subtype that declares no members of its own.
 */
package pro.drabeno;

public interface ShiftOperation extends BashTreeNode {
}
