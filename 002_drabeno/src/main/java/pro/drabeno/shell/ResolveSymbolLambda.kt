/*
 * Resolves a given symbol name against the panel builder's current context scope using its
 * resolver.
 */
package pro.drabeno.shell

private class ResolveSymbolLambda(private val panelBuilder: CollapsiblePanelBuilder) : Function1<String, ResolvedTarget> {
    override fun invoke(p1: String): ResolvedTarget {
        return panelBuilder.resolver.resolve(panelBuilder.context().scope(), p1)
    }
}
