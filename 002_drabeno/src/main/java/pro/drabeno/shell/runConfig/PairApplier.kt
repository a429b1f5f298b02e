package pro.drabeno.shell.runConfig

import pro.drabeno.shell.BashdbVersion

// Takes over a detected path only when none is configured yet; a detected version always replaces the current one.
internal class PairApplier(private val resolver: ConfigRuntimeResolver) : (Pair<String, BashdbVersion?>?) -> BashRuntimeConfiguration {
    override fun invoke(pair: Pair<String, BashdbVersion?>?): BashRuntimeConfiguration {
        // A null pair changes nothing, but the current configuration is still returned.
        pair?.let { (path, modelVersion) ->
            if (!path.isNullOrBlank() && resolver.runtimeOf().bashPath.isNullOrBlank()) {
                resolver.runtimeOf().bashPath = path
            }

            // A null version keeps the configured one, so only a detected version overrides it.
            modelVersion?.let {
                resolver.runtimeOf().bashdbVersion = it
            }
        }

        return resolver.runtimeOf()
    }
}
