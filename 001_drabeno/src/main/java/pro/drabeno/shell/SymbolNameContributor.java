/*
 * Serves name-based navigation lookups. Each callback starts a new tracing span and runs the real
 * work inside it. SymbolSearchDelegate does that work: it finds elements for a name or collects
 * all candidate names within a scope and filter.
 */
package pro.drabeno.shell;

import com.intellij.navigation.ChooseByNameContributorEx;
import com.intellij.navigation.NavigationItem;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;
import com.intellij.util.indexing.FindSymbolParameters;
import com.intellij.util.indexing.IdFilter;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.SpanTracingKt;
import pro.drabeno.TracerHolder;

public final class SymbolNameContributor implements ChooseByNameContributorEx {

    @Override
    public void processElementsWithName(@NotNull String name, @NotNull Processor<? super NavigationItem> processor,
                                        @NotNull FindSymbolParameters parameters) {
        // The lambda returns Unit.INSTANCE because the span runner takes a Kotlin function type.
        SpanTracingKt.runInSpanSuspendDefault(TracerHolder.INSTANCE.symbolSearchSpan().startSpan(), null, span -> {
            SymbolSearchDelegate.INSTANCE.searchSymbols(parameters, name, processor);
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    public void processNames(@NotNull Processor<? super String> processor, @NotNull GlobalSearchScope scope,
                             @Nullable IdFilter filter) {
        // Name collection gets its own span, so it is traced apart from element lookup.
        SpanTracingKt.runInSpanSuspendDefault(TracerHolder.INSTANCE.nameCollectionSpan().startSpan(), null, span -> {
            SymbolSearchDelegate.INSTANCE.collectSymbolNames(processor, scope, filter);
            return Unit.INSTANCE;
        }, 1, null);
    }
}
