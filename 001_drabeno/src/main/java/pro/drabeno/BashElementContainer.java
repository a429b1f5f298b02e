/*
 * Declares a shell element that exposes three child lists: its statements, its block groups and
 * its arithmetic expansions.
 */
package pro.drabeno;

import java.util.List;

public interface BashElementContainer extends BashElement {
    public List<NamedShellElement2> getStatements();

    public List<BashElementGroup> getBlocks();

    public List<ArithmeticExpansion> getItems();
}
