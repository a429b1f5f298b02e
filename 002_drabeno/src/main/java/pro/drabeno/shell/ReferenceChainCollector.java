/*
 * Records, in call order, the file entries and nested scopes met while following shell variable
 * references, and then turns that record into resolve results. Callers add entries with
 * addFileEntry and openScope, where openScope returns a child collector with the same stamp.
 * collectReferencePairs walks the entries newest-first and links each target to the merged targets
 * recorded after it. It then drops entries matched by ChangedOffsetFilter when the last resolved
 * context is incomplete, and picks the pair of targets to report.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.vfs.VirtualFileWithId;
import com.intellij.psi.PsiFile;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function1;

public final class ReferenceChainCollector implements ReferenceCollector<BashResolveResult> {

    private final long stamp;
    /**
     * Insertion order matters: descendingEntries reads this deque back to front, so the newest
     * entry is processed first.
     */
    private final ArrayDeque<ShellSupplier> entries = new ArrayDeque<>();

    public ReferenceChainCollector(long stamp) {
        this.stamp = stamp;
    }

    // last entry without definition offset and without own offset, else the last entry
    private static FileEntry pickRootCandidate(List<FileEntry> group) {
        // Scans from the end, so with several candidates the latest one wins; for example,
        // candidates at positions 1 and 3 of a four-item group give position 3.
        for (var i = group.size() - 1; i >= 0; i--) {
            var fe = group.get(i);
            var context = fe.target.getContext();

            if (context.definitionOffset == -1L && fe.offset == -1L) {
                return fe;
            }
        }

        return group.getLast();
    }

    /**
     * A top-level FileEntry makes this false at once, and a nested scope counts only if its own
     * collector is fully resolved, checked recursively; other supplier types are skipped, and an
     * empty collector gives true.
     */
    public boolean allResolved() {
        for (var entry : entries) {

            if (entry instanceof FileEntry) {
                return false;
            } else if (entry instanceof NestedScope) {
                var scope = (NestedScope) entry;
                var collector = scope.getCollector();
                if (collector.allResolved()) {
                    continue;
                }

                return false;
            }
        }

        return true;
    }

    public void addFileEntry(ReferenceTarget target, long offset, InclusionKind kind, VirtualFileWithId file) {
        entries.add(new FileEntry(kind, offset, target, file.getId()));
    }

    /**
     * The child scope sits at the current position in the deque, so entries added here afterwards
     * come after everything recorded inside it.
     */
    public ReferenceChainCollector openScope(InclusionKind kind) {
        var nestedScope = new ReferenceChainCollector(stamp);
        var entry = new NestedScope(kind, nestedScope);
        entries.add(entry);

        return nestedScope;
    }

    @Override
    public List<BashResolveResult> collectReferencePairs(final PsiFile originFile) {
        if (entries.isEmpty()) {
            return Collections.emptyList();
        }
        LinkedList<FileEntry> chain = new LinkedList<>();

        ReferenceTarget lastEntry = null;
        // For entries A, B, C, this visits C first with previous null, then B with previous
        // merge(null, C), then A with previous merge(merge(null, C), B). Because addFirst is used,
        // the chain ends up in the order A, B, C.
        for (var iter = descendingEntries(); iter.hasNext(); ) {
            ProgressManager.checkCanceled();
            var node = iter.next();

            var current = node.target;
            var globalVar = current.withKind(VariableKind.GlobalVariable);
            var adopted = node.withTarget(globalVar.withPrevious(lastEntry));
            chain.addFirst(adopted);
            lastEntry = ReferenceUtils.merge(lastEntry, current);

        }

        // Reversing and taking the first match selects the last entry in chain order whose context
        // has a resolved offset, or null if none does.
        var lastResolvedCtx = chain
                .reversed().stream()
                .filter(fe -> fe.target.getContext().resolvedOffset != -1L)
                .findFirst()
                .map(fe -> fe.target)
                .map(ReferenceTarget::getContext)
                .orElse(null);

        if (lastResolvedCtx != null && lastResolvedCtx.resolvedOffset != -1L && !lastResolvedCtx.isComplete()) {
            Function1 filter = new ChangedOffsetFilter(lastResolvedCtx);
            chain.removeIf(it -> (Boolean) filter.invoke(it));
        }

        FileEntry firstLocal = null;
        FileEntry lastLocal = null;

        // Both variables are set on the first local match and only lastLocal moves afterwards, so
        // they are null together or non-null together.
        for (var entry : chain) {
            if (entry.target.getContext().kind == VariableKind.LocalVariable) {
                if (firstLocal == null) {
                    firstLocal = entry;
                }

                lastLocal = entry;
            }
        }

        // The filter above can remove every entry, so emptiness is checked again here.
        if (chain.isEmpty()) {
            return Collections.emptyList();
        }

        // A local variable takes precedence: the result pairs the last local entry's target with
        // the first local entry's target, and all other entries are ignored.
        if (lastLocal != null && firstLocal != null) {
            return Collections.singletonList(new BashResolveResult(
                    Collections.singletonList(
                            lastLocal.target
                    ),
                    Collections.singletonList(
                            firstLocal.target
                    )
            ));
        }

        boolean allGlobal = chain.isEmpty() || chain.stream()
                .allMatch(it -> it.getKind() == InclusionKind.Includer);

        // When every entry came from an Includer, the result has one entry per file id, in the
        // order each file first appears. Each entry pairs that file's root candidate with the
        // file's first entry.
        if (allGlobal) {
            var byFileId = chain.stream()
                    .collect(Collectors.groupingBy(m -> m.fileId, LinkedHashMap::new, Collectors.toList()));

            return byFileId.entrySet()
                    .stream()
                    .map(e -> {
                        var head = pickRootCandidate(e.getValue());
                        var tail = e.getValue().getFirst();
                        return new BashResolveResult(Collections.singletonList(
                                head.target),
                                Collections.singletonList(
                                        tail.target
                                )
                        );
                    })
                    .collect(Collectors.toList());
        }

        // Otherwise a single result pairs the root candidate of the whole chain with the chain's
        // first entry.
        return Collections.singletonList(new BashResolveResult(
                Collections.singletonList(
                        pickRootCandidate(chain).target),
                Collections.singletonList(
                        chain.getFirst().target
                )
        ));
    }

    /**
     * The returned iterator yields FileEntry items from the deque from last to first, through
     * EntryIterator.
     */
    private Iterator<FileEntry> descendingEntries() {
        if (entries.isEmpty()) {
            return Collections.emptyIterator();
        }

        return new EntryIterator(entries.descendingIterator());
    }

    /**
     * Returns the live deque rather than a copy, so a caller can change this collector's entries.
     */
    public static ArrayDeque<ShellSupplier> entriesOf(ReferenceChainCollector collector) {
        return collector.entries;
    }
}
