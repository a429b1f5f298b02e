/*
 * Gives TreeIteratorBase its rule for descending an EventNode tree: only NestedScope nodes are
 * expanded, and their children are the events FileEventCollector reports for that scope's
 * collector.
 */
package pro.drabeno.shell;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.TreeIteratorBase;

public final class FilteredTreeIterator extends TreeIteratorBase<EventNode, LeafEvent> {
   FilteredTreeIterator(@NotNull Iterator<? extends EventNode> iterator) {
      super(iterator);
   }

   @Override
   public boolean accepts(@NotNull EventNode node) {
      return node instanceof NestedScope;
   }

   @Override
   @NotNull
   public Iterator<EventNode> childrenOf(@NotNull EventNode node) {
      return FileEventCollector.eventsOf(((NestedScope)node).getCollector()).iterator();
   }
}
