/*
 * Invoking this object as a function reports its label to ActionRegistry.
 */
package pro.drabeno

object LaunchAction : () -> Unit {
    override fun invoke() {

        run()
    }

    private val label = ""

    fun run() {
        ActionRegistry.report(label)

    }
}
