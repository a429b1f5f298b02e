/*
 * Base for test tree nodes whose string form is the label alone.
 */
package pro.drabeno.shell.testrunner.bats

sealed class BatsTestNode(val label: String, val description: String) {

    override fun toString() = label
}
