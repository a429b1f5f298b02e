/*
 * An element that owns a scope and annotations, exposing a redirection as its scope and a list of
 * child nodes.
 */
package pro.drabeno;

import java.util.List;

public interface ScopeHolder2 extends BashScopeOwner, Annotated {
    BashRedirection getScope();

    List<BashNode2> getItems();
}
