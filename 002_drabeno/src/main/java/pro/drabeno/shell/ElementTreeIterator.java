/*
 * Marks which entry nodes the base tree iterator may expand: only nested-collector entries, whose
 * children are the wrapping collector's entries, fetched again through ShellIndexCollector each
 * time.
 */
package pro.drabeno.shell;

import java.util.Iterator;

import pro.drabeno.TreeIteratorBase;

public final class ElementTreeIterator extends TreeIteratorBase<EntryNode, NoneTypeRenderer> {
    ElementTreeIterator(Iterator<? extends EntryNode> elementNodeIterator) {
        super(elementNodeIterator);
    }

    @Override
    public boolean accepts(EntryNode elementNode) {
        return elementNode instanceof NestedCollectorEntry;
    }

    @Override
    public Iterator<EntryNode> childrenOf(EntryNode element) {
        // This cast depends on accepts having returned true for the node; any other entry type
        // throws ClassCastException.
        NestedCollectorEntry includeElement = (NestedCollectorEntry) element;

        return ShellIndexCollector.getEntries(includeElement.getCollector()).iterator();
    }
}
