/*
 * Turns a name and BashdbVersion pair into a CompletionStage of a pair, handing the resolution to
 * the resolver.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.target.LanguageRuntimeType
import pro.drabeno.shell.BashdbVersion
import java.util.concurrent.CompletionStage

internal class CompletionPairMapper(
    private val resolver: ConfigRuntimeResolver,
    private val introspectable: LanguageRuntimeType.Introspectable
) :
    (Pair<String, BashdbVersion>) -> CompletionStage<Pair<String, BashdbVersion>> {
    /**
     * Each call builds a new IntrospectionTask from the same resolver and introspectable.
     */
    override fun invoke(pair: Pair<String, BashdbVersion>): CompletionStage<Pair<String, BashdbVersion>> =
        resolver.resolvePair(pair, IntrospectionTask(resolver, introspectable))
}
