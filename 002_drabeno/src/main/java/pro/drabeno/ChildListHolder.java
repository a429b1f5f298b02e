/*
 * Contract for a shell node that can return the list of its child nodes.
 */
package pro.drabeno;

import java.util.List;

public interface ChildListHolder extends BashNode2 {

    List<BashNode2> getChildNodes();

}
