package pro.drabeno;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

/**
 * Iterates the leaves of a tree of nodes, depth first: a node that the subclass {@link #accepts} is a branch, whose
 * {@link #childrenOf} are walked in its place; every other node is a leaf and is given.
 */
public abstract class TreeIteratorBase<N, L> implements Iterator<L> {
    private final ArrayDeque<Iterator<? extends N>> stack = new ArrayDeque<>();
    private L next;

    protected TreeIteratorBase(@NotNull Iterator<? extends N> iterator) {
        stack.push(iterator);
    }

    public abstract boolean accepts(@NotNull N node);

    @NotNull
    public abstract Iterator<N> childrenOf(@NotNull N node);

    @Override
    @SuppressWarnings("unchecked")
    public boolean hasNext() {
        while (next == null && !stack.isEmpty()) {
            Iterator<? extends N> top = stack.peek();
            if (!top.hasNext()) {
                stack.pop();
                continue;
            }
            N node = top.next();
            if (accepts(node)) stack.push(childrenOf(node));
            else next = (L) node;
        }
        return next != null;
    }

    @Override
    public L next() {
        if (!hasNext()) throw new NoSuchElementException();
        L leaf = next;
        next = null;
        return leaf;
    }
}
