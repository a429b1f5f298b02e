/*
 * Saves each DefaultRunConfig it receives as the default run configuration in that project's
 * LibraryStateService.
 */
package pro.drabeno

class DefaultRunConfigSetter(private val runConfigurationType: ShellRunConfigurationType) :
    (DefaultRunConfig) -> Unit {
    override fun invoke(options: DefaultRunConfig) {
        LibraryStateService.getInstance(runConfigurationType.project).defaultRunConfiguration = options
    }
}
