/*
 * Builds a regex matching exactly the given name, escaped, anchored both ends.
 */
package pro.drabeno.shell.testrunner.bats

import pro.drabeno.shell.ShellQuoting

internal object AnchoredQuote : (String) -> CharSequence {
    override fun invoke(name: String): CharSequence = "^" + ShellQuoting.escapeRegex(name) + "$"
}
