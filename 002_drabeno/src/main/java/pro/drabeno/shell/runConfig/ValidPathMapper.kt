/*
 * Trims a path string, yielding null for null, blank or validator-rejected input.
 */
package pro.drabeno.shell.runConfig

import pro.drabeno.nonEmptyOrNull

private object ValidPathMapper : (String?) -> String? {
    override fun invoke(candidate: String?): String? = candidate
            ?.trim()
            ?.nonEmptyOrNull()
            ?.takeIf(ConfigRuntimeResolver.pathValidator::isValid)
}
