/*
 * Supplies a runtime configuration's zshPath, read again on each invocation.
 */
package pro.drabeno.shell.runConfig

internal class ConfigStringLambda(private val runtimeConfiguration: BashProRuntimeConfiguration) : () -> String {
    override fun invoke(): String = runtimeConfiguration.zshPath

}
