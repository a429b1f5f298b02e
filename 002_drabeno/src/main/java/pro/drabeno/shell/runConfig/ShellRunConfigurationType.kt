/*
 * Registers the shell script run configuration type, giving its display name, description, icon
 * and id. It offers a single factory, which shares the type's ID and stores
 * BashRunConfigurationOptions.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.ConfigurationType
import com.intellij.openapi.project.Project
import pro.drabeno.BashIcons
import javax.swing.Icon

/** The shell script run configuration type, with its one factory, which makes [ShellRunConfiguration]s. */
class ShellRunConfigurationType : ConfigurationType {
    private val factory = object : ConfigurationFactory(this) {
        // Each template starts with an empty name, and the factory passes itself to the
        // configuration.
        override fun createTemplateConfiguration(project: Project) = ShellRunConfiguration(project, this, "")

        override fun getId(): String = ID

        override fun getOptionsClass() = BashRunConfigurationOptions::class.java
    }

    override fun getDisplayName(): String = "Shell Script"

    override fun getConfigurationTypeDescription(): String = "Runs a shell script"

    override fun getIcon(): Icon = BashIcons.FILE

    override fun getId(): String = ID

    override fun getConfigurationFactories(): Array<ConfigurationFactory> = arrayOf(factory)

    companion object {
        const val ID = "ShellScriptRunConfiguration"

        // Finds the registered type through ShellConfigTypeLookup and takes its first factory, the
        // only one this class offers.
        @JvmStatic
        fun factory(): ConfigurationFactory = ShellConfigTypeLookup.getConfigurationType().configurationFactories[0]
    }
}
