/*
 * Gives TreeIteratorBase its rule for an EntryNode tree: only ChildEntry nodes are expanded, and
 * the entries of their tree are yielded last to first through a descending iterator.
 */
package pro.drabeno.shell;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.TreeIteratorBase;

public final class ReverseTreeIterator extends TreeIteratorBase<EntryNode, ScopedEntry> {
   ReverseTreeIterator(@NotNull Iterator<? extends EntryNode> iterator) {
      super(iterator);
   }

   @Override
   public boolean accepts(@NotNull EntryNode node) {
      return node instanceof ChildEntry;
   }

   @Override
   @NotNull
   public Iterator<EntryNode> childrenOf(@NotNull EntryNode node) {
      return EntryTree.getEntries(((ChildEntry)node).getTree()).descendingIterator();
   }
}
