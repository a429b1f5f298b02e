package pro.drabeno.shell.runConfig

internal class ConfigStringLambda(private val runtimeConfiguration: BashRuntimeConfiguration) : () -> String {
    override fun invoke(): String = runtimeConfiguration.zshPath

}
