/*
 * Zero-argument action that, when invoked, hands its stored ShellRunConfigurationType to
 * ShellRunConfigurationType.performAction.
 */
package pro.drabeno

internal class RunConfigurationTypeAction(private val shellRunConfigurationType: ShellRunConfigurationType) : () -> Unit {
    fun runAction(): Unit = ShellRunConfigurationType.performAction(this.shellRunConfigurationType)

    override fun invoke(): Unit = runAction()

}
