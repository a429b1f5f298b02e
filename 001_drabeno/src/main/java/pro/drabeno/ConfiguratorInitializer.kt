package pro.drabeno

import com.intellij.ide.util.projectWizard.ModuleBuilder
import com.intellij.ide.wizard.NewProjectWizardBaseData
import com.intellij.openapi.project.Project

/** Adds the wizard's module to the project: named and placed as the wizard's base data says. */
object ConfiguratorInitializer {
    @JvmStatic
    fun append(data: NewProjectWizardBaseData, project: Project, builder: ModuleBuilder) {
        builder.name = data.name
        builder.contentEntryPath = data.contentEntryPath
        builder.commitModule(project)
    }
}
