/*
 * Records file-inclusion events in a queue and reduces them to the elements a resolve should
 * return. Callers append leaf records with addEvent and open nested scopes with openChild, each
 * backed by its own child collector, so the events form a tree. getEntries walks the leaf records
 * through FilteredTreeIterator and isComplete checks the same tree for leftover records. The deque
 * is the only state, and eventsOf exposes it to other classes.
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

public final class FileEventCollector implements EntryProvider<ElementResolveResult> {

    /**
     * Holds FileEventRecord leaves and NestedScope nodes in insertion order, and that order
     * decides which record counts as first in getEntries.
     */
    private final ArrayDeque<EventNode> events = new ArrayDeque<>();

    /**
     * Returns false if this level holds any leaf record or if any nested child is itself
     * incomplete, so only a tree whose scopes hold no leaf records at any depth counts as
     * complete.
     */
    public final boolean isComplete() {
        for (EventNode eventNode : events) {
            if (eventNode instanceof FileEventRecord) {
                return false;
            }
            if (eventNode instanceof NestedScope && !((NestedScope) eventNode).getCollector().isComplete()) {
                return false;
            }
        }
        return true;
    }

    public final void addEvent(
            ElementResolveResult element,
            long depth,
            InclusionKind kind,
            VirtualFileWithId context) {
        // Stores the file id rather than the file, so getEntries can group includers by id.
        events.add(new FileEventRecord(kind, depth, element, context.getId()));
    }

    public final FileEventCollector openChild(InclusionKind kind) {
        // The child is returned unfilled, and events the caller adds to it later still show
        // through the NestedScope that stays queued here.
        FileEventCollector child = new FileEventCollector();
        events.add(new NestedScope(kind, child));
        return child;
    }

    @Override
    public List<ElementResolveResult> getEntries(PsiFile psiFile) {
        // A collector with nothing queued yields an empty list without walking the iterator.
        if (events.isEmpty()) {
            return CollectionsKt.emptyList();
        }

        int n = 0;
        FileEventRecord first = null;
        // A LinkedHashMap keeps the first record for each id, in the order ids first appear, so
        // later duplicates are dropped.
        Map<Integer, FileEventRecord> includers = new LinkedHashMap<>();

        Iterator<FileEventRecord> iterator = eventIterator();
        while (iterator.hasNext()) {
            FileEventRecord record = iterator.next();
            // Throws if the current IntelliJ progress has been cancelled, which stops a long walk
            // early.
            ProgressManager.checkCanceled();
            if (first == null) {
                first = record;
            }
            // Records from [Includer id 5 A, Includer id 5 B, Includer id 7 C] map to {5: A, 7:
            // C}, and n stays 0.
            if (record.getKind() == InclusionKind.Includer) {
                Integer id = record.getId();
                if (id != null && !includers.containsKey(id)) {
                    includers.put(id, record);
                }
                continue;
            }
            n++;
        }
        // Only when every record was an Includer are the distinct includers returned, so the
        // example above yields [A, C].
        if (n == 0) {
            if (includers.isEmpty()) {
                return CollectionsKt.emptyList();
            } else {
                Iterable<FileEventRecord> $this$map$iv = includers.values();
                Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
                for (FileEventRecord item$iv$iv : $this$map$iv) {
                    ElementResolveResult result = item$iv$iv.getElement();
                    destination$iv$iv.add(result);
                }

                return (List<ElementResolveResult>) destination$iv$iv;
            }
        } else {
            // With any non-Includer record present, the result is just the element of the first
            // record walked, whatever its kind: [Includer id 5 A, Other B] gives [A].
            return first != null ? CollectionsKt.listOf(first.getElement()) : CollectionsKt.emptyList();
        }
    }

    private final Iterator<FileEventRecord> eventIterator() {
        Iterator iterator = events.iterator();
        return new FilteredTreeIterator(iterator);
    }

    // Gives other classes access to the queued events of a collector.
    public static final ArrayDeque eventsOf(FileEventCollector collector) {
        return collector.events;
    }
}
