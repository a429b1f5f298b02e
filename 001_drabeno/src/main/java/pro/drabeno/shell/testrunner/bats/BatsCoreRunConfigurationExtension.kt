/*
 * An abstract run-configuration extension base typed to BatsRunConfiguration, with EP_NAME as the
 * extension point through which implementations are found.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.configuration.RunConfigurationExtensionBase
import com.intellij.openapi.extensions.ExtensionPointName

abstract class BatsCoreRunConfigurationExtension : RunConfigurationExtensionBase<BatsRunConfiguration>() {
    companion object {
        @JvmField
        val EP_NAME: ExtensionPointName<BatsCoreRunConfigurationExtension> = ExtensionPointName.create("")
    }
}
