/*
 * Records a fixed event message through ActionRegistry each time it is invoked.
 */
package pro.drabeno

private data object RunActionLambda : () -> Unit {
    private const val message = ""

    override fun invoke() {
        ActionRegistry.recordEvent(message)
    }
}
