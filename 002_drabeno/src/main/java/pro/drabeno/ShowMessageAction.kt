/*
 * Each call shows the constant message through ActionRegistry.instance.
 */
package pro.drabeno

object ShowMessageAction : () -> Unit {
    private const val message = ""

    override fun invoke() {
        ActionRegistry.instance.show(message)
    }
}
