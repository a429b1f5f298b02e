/*
 * Keeps marker mappings whose host exists and is still valid; a null host is rejected.
 */
package pro.drabeno.shell

import com.intellij.psi.impl.source.tree.injected.changesHandler.MarkersMapping

internal object ValidHostMarkerFilter : (MarkersMapping) -> Boolean {
  override fun invoke(mapping: MarkersMapping) =
    mapping.host?.isValid == true
}
