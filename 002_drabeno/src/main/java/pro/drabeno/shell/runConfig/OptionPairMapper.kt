package pro.drabeno.shell.runConfig

import pro.drabeno.shell.BashdbVersion

/**
 * Resolves an option value together with [value] via [ConfigRuntimeResolver].
 */
internal class OptionPairMapper(
    private val value: String?,
) : (String) -> Pair<String, BashdbVersion?> {
    override fun invoke(optVal: String): Pair<String, BashdbVersion?> = ConfigRuntimeResolver.resolve(value, optVal)
}
