/*
 * Abstract base for run configuration extensions bound to ShellRunConfiguration, with the
 * extension point exposed through a static Java field.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.configuration.RunConfigurationExtensionBase
import com.intellij.openapi.extensions.ExtensionPointName

abstract class BashProRunConfigurationExtension :
    RunConfigurationExtensionBase<ShellRunConfiguration>() {

    companion object {
        @JvmField
        val EP_NAME: ExtensionPointName<BashProRunConfigurationExtension> =
            ExtensionPointName.create("")
    }
}
