/*
 * Supplies the delegate's current bashPath each time it is invoked.
 */
package pro.drabeno.shell.runConfig

internal class StringProviderLambda(private val delegate: BashProRuntimeConfiguration) : () -> String {
    override fun invoke() = delegate.bashPath
}
