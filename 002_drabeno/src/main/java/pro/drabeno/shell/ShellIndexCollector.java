/*
 * Records resolved elements as a tree: addEntry appends leaf entries, and enterInclude appends a
 * child collector that later entries can be added to. collect walks the whole tree in insertion
 * order and reduces it to a result list, while isComplete checks the tree recursively. All state
 * lives in the entries deque.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.vfs.VirtualFileWithId;
import com.intellij.psi.PsiFile;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ShellIndexCollector implements EntryProvider<ElementResolveResult> {
   private final ArrayDeque<EntryNode> entries;

   public ShellIndexCollector() {
      this.entries = new ArrayDeque<>();
   }

   /**
    * An empty collector is complete. Any leaf entry held directly here makes it incomplete, and
    * each nested child is checked the same way, recursively.
    */
   public final boolean isComplete() {
      for (EntryNode entry : this.entries) {
         if (entry instanceof NoneTypeRenderer) {
            return false;
         }
         if (entry instanceof NestedCollectorEntry && !((NestedCollectorEntry)entry).getCollector().isComplete()) {
            return false;
         }
      }
      return true;
   }

   public final void addEntry(ElementResolveResult resolution, long startTime, InclusionKind inclusionKind, VirtualFileWithId file) {
      this.entries.add(new NoneTypeRenderer(inclusionKind, startTime, resolution, file.getId()));
   }

   /**
    * The child is linked into this collector before it is returned, so entries added to it later
    * still appear when this collector is walked.
    */
   public final ShellIndexCollector enterInclude(InclusionKind contextualKind) {
      ShellIndexCollector childCollector = new ShellIndexCollector();
      this.entries.add(new NestedCollectorEntry(contextualKind, childCollector));
      return childCollector;
   }

   @Override
   public List<ElementResolveResult> collect(PsiFile psiFile) {
      if (this.entries.isEmpty()) {
         return CollectionsKt.emptyList();
      } else {
         int externalCount = 0;
         NoneTypeRenderer firstResult = null;
         Map<Integer, NoneTypeRenderer> includerLookup = new LinkedHashMap<>();
         Iterator<NoneTypeRenderer> iter = this.iterateEntries();

         while(iter.hasNext()) {
            NoneTypeRenderer entry = iter.next();
            // Lets a canceled operation abort between entries.
            ProgressManager.checkCanceled();
            if (firstResult == null) {
               firstResult = entry;
            }

            // Includer entries are deduplicated by key, keeping the first one seen; Includer
            // entries with a null key are dropped. Entries of every other kind are only counted.
            if (entry.getKind() == InclusionKind.Includer) {
               Integer key = entry.getIncluderKey();
               if (key != null && !includerLookup.containsKey(key)) {
                  includerLookup.put(key, entry);
               }
            } else {
               ++externalCount;
            }
         }

         // Example: [Includer 3, Includer 3, Includer 5] gives two results. [Includer 3, other]
         // gives one result, taken from the first entry even though it is an Includer. Includers
         // that all have null keys give none.
         if (externalCount != 0 || !includerLookup.isEmpty()) {
            if (externalCount == 0) {
               // Only includer entries: one result per distinct key
               Collection<NoneTypeRenderer> includers = includerLookup.values();
               List<ElementResolveResult> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(includers, 10));
               for (NoneTypeRenderer it : includers) {
                  results.add(it.getResult());
               }
               return results;
            } else {
               return firstResult != null ? CollectionsKt.listOf(firstResult.getResult()) : CollectionsKt.emptyList();
            }
         } else {
            return CollectionsKt.emptyList();
         }
      }
   }

   private final Iterator<NoneTypeRenderer> iterateEntries() {
      return (Iterator)(new ElementTreeIterator(this.entries.iterator()));
   }

   public static final ArrayDeque getEntries(ShellIndexCollector collector) {
      return collector.entries;
   }
}
