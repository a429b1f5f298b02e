/*
 * Feeds a symbol lookup from one stub index: processNames passes the index's keys to the
 * processor, and processElementsWithName passes the ShellNamedElement entries stored under one
 * name.
 */
package pro.drabeno.shell

import com.intellij.navigation.NavigationItem
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.stubs.StubIndex
import com.intellij.util.Processor
import com.intellij.util.indexing.FindSymbolParameters
import com.intellij.util.indexing.IdFilter
import pro.drabeno.ShellNamedElement

/** Go to symbol over the function index (BashIndexKeys.PRIMARY_KEY): its names, and the functions of a name. */
object SymbolSearchService {
    fun processNames(processor: Processor<in String>, scope: GlobalSearchScope, filter: IdFilter?) {
        // The filter is not read, and only the scope's project is used, so the keys come from the
        // whole project.
        StubIndex.getInstance().processAllKeys(BashIndexKeys.PRIMARY_KEY, scope.project, processor)
    }

    fun processElementsWithName(parameters: FindSymbolParameters, name: String, processor: Processor<in NavigationItem>) {
        // all stops at the first element for which the processor returns false.
        StubIndex.getElements(BashIndexKeys.PRIMARY_KEY, name, parameters.project, parameters.searchScope, ShellNamedElement::class.java)
            .all { processor.process(it) }
    }
}
