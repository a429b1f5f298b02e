/*
 * Records, in insertion order, the scoped entries found for a file and any nested child trees,
 * then turns them into EntryGroup results. Callers build the tree with addEntry and addChild, and
 * children share the parent's timestamp. collect walks the scoped entries newest first and marks
 * each scope as a global variable, excluding whatever newer entries already bound. It then drops
 * entries outside the newest ranged entry's range and groups the rest.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.vfs.VirtualFileWithId;
import com.intellij.psi.PsiFile;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class EntryTree implements EntryProvider<EntryGroup> {

	private final long timestamp;
	/**
	 * Holds ScopedEntry and ChildEntry nodes, and collect treats the order of adds as oldest to
	 * newest.
	 */
	private final ArrayDeque<EntryNode> entries;

	public EntryTree(long timestamp) {
		this.timestamp = timestamp;
		this.entries = new ArrayDeque<>();
	}

	/**
	 * A tree counts as resolved only when neither it nor any child tree, at any depth, holds a
	 * ScopedEntry, so an empty tree is resolved.
	 */
	public boolean isResolved() {
		for (EntryNode entry : this.entries) {
			if (entry instanceof ScopedEntry) {
				return false;
			} else if (entry instanceof ChildEntry) {
				ChildEntry child = (ChildEntry) entry;

				if (!child.getTree().isResolved()) {
					return false;
				}
			}
		}

		return true;
	}

	public void addEntry(ShellVariableScope scope, long rangeOffset, InclusionKind kind, VirtualFileWithId file) {
		ScopedEntry entry = new ScopedEntry(kind, rangeOffset, scope, file.getId());

		this.entries.add(entry);
	}

	/**
	 * The child is returned so the caller can fill it, and it keeps this tree's timestamp.
	 */
	public EntryTree addChild(InclusionKind kind) {
		EntryTree child = new EntryTree(this.timestamp);

		this.entries.add(new ChildEntry(kind, child));

		return child;
	}

	@Override
	public List<EntryGroup> collect(PsiFile file) {
		if (entries.isEmpty()) {
			return CollectionsKt.emptyList();
		}

		ShellVariableScope boundScope = null;
		LinkedList<ScopedEntry> resolves = new LinkedList<ScopedEntry>();
		Iterator<ScopedEntry> iterator = iterateDescending();

		while (iterator.hasNext()) {
			ProgressManager.checkCanceled();

			ScopedEntry entry = iterator.next();
			ShellVariableScope scope = entry.scope;

			// Because iteration runs newest first, addFirst leaves resolves in insertion order and
			// boundScope holds only newer scopes. Example: for A, B and C added in that order, C
			// excludes nothing, B excludes C, and A excludes the merge of C and B.
			resolves.addFirst(entry.withScope(scope.withKind(ReferenceTarget.GlobalVariable).excluding(boundScope)));
			boundScope = ScopeUtil.merge(boundScope, scope);
		}

		/*
		 * Drop entries outside the range of the last entry that has a range
		 */
		ScopedEntry lastRangedEntry = null;
		ListIterator<ScopedEntry> reverse = resolves.listIterator(resolves.size());
		while (reverse.hasPrevious()) {
			ScopedEntry candidate = reverse.previous();
			if (candidate.scope.getState().getPackedRange() != -1) {
				lastRangedEntry = candidate;
				break;
			}
		}
		ResolveState2 lastRangedState = lastRangedEntry != null && lastRangedEntry.scope != null
				? lastRangedEntry.scope.getState()
				: null;
		// Filtering applies only when a ranged entry exists and its state does not cover
		// everything; entries with no range (-1), or with a range not inside that one, are
		// removed.
		if (lastRangedState != null && lastRangedState.getPackedRange() != -1 && !lastRangedState.coversAll()) {
			resolves.removeIf(e -> matchesFilter(lastRangedState, e));
		}

		ScopedEntry firstLocalEntry = null;
		ScopedEntry lastLocalEntry2 = null;

		for (ScopedEntry entry : resolves) {
			ShellVariableScope entryScope = entry.scope;

			if (entryScope.getState().kind == ReferenceTarget.LocalVariable) {
				if (firstLocalEntry == null) {
					firstLocalEntry = entry;
				}

				lastLocalEntry2 = entry;
			}
		}

		if (resolves.isEmpty()) {
			return CollectionsKt.emptyList();
		} else if (lastLocalEntry2 != null && firstLocalEntry != null) {
			return CollectionsKt.listOf(new EntryGroup(CollectionsKt.listOf(lastLocalEntry2.scope),
					CollectionsKt.listOf(firstLocalEntry.scope)));
		} else {
			boolean allIncluders = resolves.stream().allMatch(e -> e.getKind() == InclusionKind.Includer);

			// When every entry came from an includer, each file gets its own group, which pairs
			// the last unbound entry of that file with its first entry.
			if (allIncluders) {
				// group by file, keeping the order of first appearance
				Map<Integer, List<ScopedEntry>> groups = new LinkedHashMap<>();
				for (ScopedEntry entry : resolves) {
					List<ScopedEntry> group = groups.get(entry.fileId);
					if (group == null) {
						group = new ArrayList<>();
						groups.put(entry.fileId, group);
					}
					group.add(entry);
				}

				List<EntryGroup> result = new ArrayList<>(groups.size());
				for (Map.Entry<Integer, List<ScopedEntry>> group : groups.entrySet()) {
					result.add(new EntryGroup(CollectionsKt.listOf(findLastUnboundEntry(group.getValue()).scope),
							CollectionsKt.listOf(CollectionsKt.first(group.getValue()).scope)));
				}
				return result;
			} else {
				return CollectionsKt.listOf(new EntryGroup(
						CollectionsKt.listOf(findLastUnboundEntry(resolves).scope),
						CollectionsKt.listOf(resolves.getFirst().scope)));
			}
		}
	}

	/**
	 * Scans from the end for an entry whose bound offset and offset are both -1, and falls back to
	 * the last entry; the list must not be empty, which collect ensures at both call sites.
	 */
	private ScopedEntry findLastUnboundEntry(List<ScopedEntry> entries) {
		ListIterator<ScopedEntry> reverse = entries.listIterator(entries.size());
		while (reverse.hasPrevious()) {
			ScopedEntry entry = reverse.previous();
			if (entry.scope.getState().boundOffset == -1 && entry.offset == -1) {
				return entry;
			}
		}
		return CollectionsKt.last(entries);
	}

	/**
	 * Iterate over all entries starting from the most recent one.
	 *
	 * @return an iterator in descending order
	 */
	private Iterator<ScopedEntry> iterateDescending() {
		if (this.entries.isEmpty()) {
			return Collections.emptyIterator();
		}

		Iterator<EntryNode> descendingIterator1 = this.entries.descendingIterator();
		return new ReverseTreeIterator(descendingIterator1);
	}

	// true for entries that are dropped from the result
	private static boolean matchesFilter(ResolveState2 parentScopeRead, ScopedEntry targetSubScope) {
		long bashRevision = targetSubScope.scope.getState().getPackedRange();

		return bashRevision == -1 || !PackedRanges.containsRange(parentScopeRead.getPackedRange(),
				targetSubScope.scope.getState().getPackedRange());
	}

	/**
	 * Hands out the live deque, not a copy, so changes made through it alter this tree.
	 */
	public static ArrayDeque getEntries(EntryTree tree) {
		return tree.entries;
	}
}
