/*
 * Gathers scope entries, each a resolve context with a scope start offset, for one PSI element and
 * then narrows them to at most one BashResolveResult. findReferences works through the entries
 * from newest to oldest and restricts each context to global variables minus what later entries
 * already cover. It then drops entries rejected by the filter of the last scoped, non-global
 * symbol, and drops local variables declared outside the element's enclosing block. Surviving
 * locals take precedence. Otherwise the ends of the comparator order form the result.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import pro.drabeno.ElementRange;
import pro.drabeno.PsiTreeHelperKt;

public final class ScopeChainResolver implements ReferenceCollector<BashResolveResult> {
    private final PsiElement element;
    private final ArrayDeque<ScopeEntry> entries;

    public ScopeChainResolver(PsiElement element) {
        this.element = element;
        this.entries = new ArrayDeque<>();
    }

    /**
     * Entries keep the order in which they were added, and findReferences depends on that order.
     */
    public final void addEntry(ResolveContext2 context, long scopeStartOffset) {
        this.entries.add(new ScopeEntry(scopeStartOffset, context));
    }

    public final boolean isEmpty() {
        return this.entries.isEmpty();
    }

    @Override // pro.drabeno.shell.ReferenceCollector
    public List<BashResolveResult> findReferences(PsiFile psiFile) {
        if (this.entries.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        ResolveContext2 outerContext = null;
        // addFirst while walking in descending order rebuilds the entries in their original order.
        ArrayDeque<ScopeEntry> resolved = new ArrayDeque<>();
        Iterator<ScopeEntry> descendingIterator = this.entries.descendingIterator();
        while (descendingIterator.hasNext()) {
            ScopeEntry scopeEntry = descendingIterator.next();
            ResolveContext2 context = scopeEntry.getContext();
            resolved.addFirst(scopeEntry.withContext(context.forTarget(ReferenceTarget.GlobalVariable).excluding(outerContext)));
            // The merged context collects every entry added after the next one visited, so earlier
            // entries exclude what later ones resolve.
            outerContext = ReferenceUtils.merge(outerContext, context);
        }
        // the last entry whose symbol has a scope offset decides the filtering
        ScopeEntry lastScoped = null;
        for (ScopeEntry scopeEntry : resolved) {
            if (scopeEntry.getContext().getSymbol().scopeOffset != -1L) {
                lastScoped = scopeEntry;
            }
        }
        ResolveContext2 scopedContext = lastScoped != null ? lastScoped.getContext() : null;
        SymbolInfo symbol = scopedContext != null ? scopedContext.getSymbol() : null;
        // The filter applies only when that symbol has a scope offset and is not a global
        // declaration.
        if (symbol != null && symbol.scopeOffset != -1L && !symbol.isGlobalDeclaration()) {
            Function1 filter = (Function1) new SymbolFilter(symbol);
            resolved.removeIf(entry -> invokeFilter(filter, entry));
        }
        ElementRange enclosingBlock = PsiTreeHelperKt.getParentOfTypeBlock(this.element, false);
        ScopeEntry firstLocal = null;
        ScopeEntry lastLocal = null;
        Iterator<ScopeEntry> iterator = resolved.iterator();
        while (iterator.hasNext()) {
            ScopeEntry scopeEntry = iterator.next();
            if (scopeEntry.getContext().getSymbol().kind == ReferenceTarget.LocalVariable) {
                TextRange textRange = enclosingBlock != null ? enclosingBlock.getTextRange() : null;
                long declarationOffset = scopeEntry.getContext().getSymbol().declarationOffset;
                // An entry is removed if there is no enclosing block, its declaration offset is
                // unknown (-1), or isInScope rejects it against the block start.
                if (textRange == null || declarationOffset == -1L || !ScopeUtil.isInScope(declarationOffset, textRange.getStartOffset())) {
                    iterator.remove();
                } else {
                    // firstLocal keeps the earliest surviving local, and lastLocal is overwritten
                    // with the latest.
                    firstLocal = firstLocal != null ? firstLocal : scopeEntry;
                    lastLocal = scopeEntry;
                }
            }
        }
        if (resolved.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // When locals remain, they decide the result on their own: the latest local's context goes
        // in the first list and the earliest local's in the second.
        if (lastLocal != null && firstLocal != null) {
            return CollectionsKt.listOf(new BashResolveResult(CollectionsKt.listOf(lastLocal.getContext()), CollectionsKt.listOf(firstLocal.getContext())));
        }
        // Without locals, the last and first entries under ScopeEntryComparator fill the two lists
        // in the same way.
        List sorted = CollectionsKt.sortedWith(resolved, (Comparator) new ScopeEntryComparator<>());
        return CollectionsKt.listOf(new BashResolveResult(CollectionsKt.listOf(((ScopeEntry) CollectionsKt.last(sorted)).getContext()),
                CollectionsKt.listOf(((ScopeEntry) CollectionsKt.first(sorted)).getContext())));
    }

    private static final boolean invokeFilter(Function1 filter, Object entry) {
        return (Boolean) filter.invoke(entry);
    }
}
