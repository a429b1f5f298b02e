/*
 * Collects scope entries for one PSI element and turns them into at most one entry group. Callers
 * add entries with addEntry; findEntries then links each scope to those added later, narrows the
 * entries by packed ranges and by the enclosing arithmetic element, and pairs a last scope with a
 * first one.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import pro.drabeno.BashArithmeticElement;
import pro.drabeno.BashPsiUtilKt;

public final class VariableReferenceFinder implements EntryProvider<EntryGroup> {

    private final PsiElement element;
    /**
     * Entries in the order addEntry received them; findEntries walks this deque backwards but
     * never changes it, so it can run repeatedly.
     */
    private final ArrayDeque<ScopeEntry> entries;

    public VariableReferenceFinder(PsiElement element) {
        this.element = element;
        this.entries = new ArrayDeque<ScopeEntry>();
    }

    /**
     * Appends at the tail, so a later call counts as added after earlier ones when scopes are
     * linked.
     */
    public final void addEntry(ShellVariableScope scope, long location) {
        entries.add(new ScopeEntry(location, scope));
    }

    @Override
    public List<EntryGroup> findEntries(PsiFile targetFile) {
        if (entries.isEmpty()) return CollectionsKt.emptyList();

        // Rebuild the entries in their original order, linking each scope to the scopes added after it.
        ShellVariableScope previousScope = null;
        ArrayDeque<ScopeEntry> globalEntries = new ArrayDeque<ScopeEntry>();
        for (Iterator<ScopeEntry> it = entries.descendingIterator(); it.hasNext(); ) {
            ScopeEntry scopeEntry = it.next();
            ShellVariableScope currentScope = scopeEntry.getScope();
            globalEntries.addFirst(
                    scopeEntry.withScope(
                            currentScope.withKind(VariableKind.GlobalVariable).withPrevious(previousScope)));
            // Merging after the addFirst means an entry's previous scope covers only later
            // entries, never itself: for entries A, B, C added in that order, C is linked to null,
            // B to the merge result holding C, and A to the merge of that result with B.
            previousScope = ScopeUtil.merge(previousScope, currentScope);
        }

        // Keep only the entries whose range lies within the range of the last entry that has one.
        ScopeEntry lastEntryInSameFile = null;
        for (Object element : globalEntries) {
            // A range of -1 marks a state with no range, so such an entry cannot be chosen here.
            if (((ScopeEntry) element).getScope().getState().range != -1) {
                lastEntryInSameFile = (ScopeEntry) element;
            }
        }
        ResolveState2 resolveStateInSameFile = lastEntryInSameFile != null ? lastEntryInSameFile.getScope().getState() : null;
        if (resolveStateInSameFile != null) {
            // Top-level states skip the narrowing, so every entry, including ones with no range,
            // stays.
            if (resolveStateInSameFile.range != -1 && !resolveStateInSameFile.isTopLevel()) {
                globalEntries.removeIf((ScopeEntry scopeEntry) -> scopeEntry.getScope().getState().range == -1 ||
                        !PackedRanges.containsPackedRange(scopeEntry.getScope().getState().range, resolveStateInSameFile.range));
            }
        }

        // Null when element has no arithmetic parent, which makes the loop below drop every local
        // entry.
        BashArithmeticElement arithmeticElement = BashPsiUtilKt.findArithmeticParent(element, false, 1, null);
        ScopeEntry firstResolved = null;
        ScopeEntry lastResolved = null;
        for (Iterator<ScopeEntry> it = globalEntries.iterator(); it.hasNext(); ) {
            ScopeEntry scopeEntry = it.next();
            if (scopeEntry.getScope().getState().kind == VariableKind.LocalVariable) {
                TextRange textRange = arithmeticElement != null ? arithmeticElement.getTextRange() : null;
                long packedOffset = scopeEntry.getScope().getState().offset;
                // An entry stays only when an arithmetic range exists, its packed offset is set
                // and containsOffsetBeforeEnd accepts the range's start offset.
                if (textRange == null || packedOffset == -1 || !PackedRanges.containsOffsetBeforeEnd(packedOffset, textRange.getStartOffset())) {
                    // Local variables that don't match the enclosing element's start offset are dropped
                    it.remove();
                } else {
                    // Because globalEntries keeps insertion order, firstResolved is the earliest
                    // kept local entry and lastResolved the latest.
                    firstResolved = firstResolved != null ? firstResolved : scopeEntry;
                    lastResolved = scopeEntry;
                }
            }
        }

        if (globalEntries.isEmpty()) return CollectionsKt.emptyList();

        // Kept local entries take priority over the comparator ordering of all remaining entries.
        if (lastResolved != null && firstResolved != null) {
            return CollectionsKt.listOf(new EntryGroup(
                    CollectionsKt.listOf(lastResolved.getScope()),
                    CollectionsKt.listOf(firstResolved.getScope())));
        }

        // Sorting returns a new list and leaves the deque intact; with one entry left, both lists
        // of the group hold the same scope.
        List<ScopeEntry> resolved = CollectionsKt.sortedWith(globalEntries, new UnresolvedLastComparator<ScopeEntry>());
        return CollectionsKt.listOf(new EntryGroup(CollectionsKt.listOf(CollectionsKt.last(resolved).getScope()),
                CollectionsKt.listOf(CollectionsKt.first(resolved).getScope())));
    }

    public final boolean isEmpty() {
        return entries.isEmpty();
    }
}
