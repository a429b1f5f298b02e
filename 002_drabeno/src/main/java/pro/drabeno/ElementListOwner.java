/*
 * Simple command that also holds children and lists its assignment elements.
 */
package pro.drabeno;

import java.util.List;

public interface ElementListOwner extends SimpleCommandStatement, ChildrenHolder {
    List<AssignmentElement> getElements();
}
