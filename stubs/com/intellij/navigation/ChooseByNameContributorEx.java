// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.navigation;

import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;
import com.intellij.util.indexing.FindSymbolParameters;
import com.intellij.util.indexing.IdFilter;

/** What go to symbol asks a contributor: the names it knows, and the items of a name. */
public interface ChooseByNameContributorEx {
    void processNames(Processor<? super String> processor, GlobalSearchScope scope, IdFilter filter);

    void processElementsWithName(String name, Processor<? super NavigationItem> processor, FindSymbolParameters parameters);
}
