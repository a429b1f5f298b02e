package pro.drabeno.shell;

import java.util.Iterator;

import pro.drabeno.ElementIterator;

public final class ElementTreeIterator extends ElementIterator<ElementNode, NoneTypeRenderer> {
    ElementTreeIterator(Iterator<? extends ElementNode> elementNodeIterator) {
        super(elementNodeIterator);
    }

    @Override
    public boolean accepts(ElementNode elementNode) {
        return elementNode instanceof IncludeElement;
    }

    @Override
    public Iterator<ElementNode> childrenOf(ElementNode element) {
        // The cast assumes the element passes accepts. Any other node type throws
        // ClassCastException.
        IncludeElement includeElement = (IncludeElement) element;

        return IncludeResolver.resolveElements(includeElement.getTarget()).iterator();
    }
}
