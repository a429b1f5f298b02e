/*
 * Feeds the IDE's go-to-symbol popup by forwarding both of its lookups, listing every known name
 * and finding the items for one chosen name, to the shared SymbolSearchService instance, which
 * holds all the search logic.
 */
package pro.drabeno.shell;

import com.intellij.navigation.ChooseByNameContributorEx;
import com.intellij.navigation.NavigationItem;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;
import com.intellij.util.indexing.FindSymbolParameters;
import com.intellij.util.indexing.IdFilter;

import org.jetbrains.annotations.NotNull;

public final class BashChooseByNameContributor implements ChooseByNameContributorEx {

    @Override
    public void processElementsWithName(@NotNull String name, @NotNull Processor<? super NavigationItem> processor, @NotNull FindSymbolParameters parameters) {
        // The service takes the search parameters before the name, the reverse of this method's
        // own argument order.
        SymbolSearchService.INSTANCE.processElementsWithName(parameters, name, processor);
    }

    @Override
    public void processNames(@NotNull Processor<? super String> processor, @NotNull GlobalSearchScope scope, IdFilter filter) {
        SymbolSearchService.INSTANCE.processNames(processor, scope, filter);
    }
}
