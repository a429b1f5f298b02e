/*
 * Shell element that exposes its key-value assignment nodes as a list.
 */
package pro.drabeno;

import java.util.List;

public interface NodeListHolder extends BashElement {

	List<AssignmentKeyValue> getNodes();

}
