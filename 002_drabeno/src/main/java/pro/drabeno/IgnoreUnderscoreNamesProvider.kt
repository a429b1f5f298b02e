/*
 * Exposes a BashInspection's ignoreUnderscoreNames flag as a function, rereading it each call.
 */
package pro.drabeno

private class IgnoreUnderscoreNamesProvider(private val inspection: BashInspection) : () -> Boolean {
    override fun invoke(): Boolean = inspection.ignoreUnderscoreNames
}
