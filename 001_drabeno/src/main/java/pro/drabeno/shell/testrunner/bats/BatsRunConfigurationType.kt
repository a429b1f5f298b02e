/*
 * Declares the Bats run configuration type and its single factory. The factory shares the type's
 * ID and builds configurations with an empty name. Producers reach it through the static factory()
 * lookup rather than by constructing the type.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.ConfigurationType
import com.intellij.execution.configurations.ConfigurationTypeUtil
import com.intellij.openapi.project.Project
import pro.drabeno.BashIcons
import javax.swing.Icon

/** The Bats test run configuration type, with its one factory, which makes [BatsRunConfiguration]s. */
class BatsRunConfigurationType : ConfigurationType {
    private val factory = object : ConfigurationFactory(this) {
        override fun createTemplateConfiguration(project: Project) = BatsRunConfiguration(project, this, "")

        override fun getId(): String = ID

        override fun getOptionsClass() = BatsRunConfigurationOptions::class.java
    }

    override fun getDisplayName(): String = "Bats"

    override fun getConfigurationTypeDescription(): String = "Runs Bats tests"

    override fun getIcon(): Icon = BashIcons.FILE

    override fun getId(): String = ID

    override fun getConfigurationFactories(): Array<ConfigurationFactory> = arrayOf(factory)

    companion object {
        const val ID = "BatsConfigurationType"

        // Looks up the registered instance of this type and takes element 0 of its factories, the
        // one factory above. @JvmStatic lets Java callers skip the Companion.
        @JvmStatic
        fun factory(): ConfigurationFactory =
            ConfigurationTypeUtil.findConfigurationType(BatsRunConfigurationType::class.java).configurationFactories[0]
    }
}
