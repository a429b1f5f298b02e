/*
 * Sealed base for Bats test items; toString gives the item's name.
 */
package pro.drabeno.shell.testrunner.bats

sealed class BatsTestItem(val name: String, val label: String) {

    override fun toString() = this.name
}
