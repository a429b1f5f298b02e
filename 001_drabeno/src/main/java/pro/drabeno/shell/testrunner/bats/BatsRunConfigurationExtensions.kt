package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.configuration.RunConfigurationExtensionsManager

/** Hands Bats configurations to the extensions registered for them. */
object BatsRunConfigurationExtensions {
    val manager = RunConfigurationExtensionsManager<BatsRunConfiguration, BatsCoreRunConfigurationExtension>(BatsCoreRunConfigurationExtension.EP_NAME)
}
