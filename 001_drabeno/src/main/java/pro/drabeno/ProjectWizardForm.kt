package pro.drabeno

import com.intellij.ide.util.projectWizard.ModuleBuilder
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.dsl.builder.Panel

/**
 * The form of the new-project wizard's shell step: the module builder the project is set up with, and what fills its
 * content folder. The form's rows and the project template are not in the code: the form adds no row, and the content
 * folder is left as the module builder made it.
 */
class ProjectWizardForm {
    val contentGenerator: ContentGenerator = ContentGenerator()

    fun setupUi(@Suppress("UNUSED_PARAMETER") panel: Panel, @Suppress("UNUSED_PARAMETER") creatingNewProject: Boolean) {}

    class ContentGenerator {
        /** Makes the new files of the content folder known to the IDE. */
        fun generate(@Suppress("UNUSED_PARAMETER") project: Project, contentRoot: VirtualFile) {
            contentRoot.refresh(false, true)
        }
    }

    /** The wizard's module builder where it is one, else a [ShellModuleBuilder]. */
    class BuilderResolver {
        fun resolve(builder: ModuleBuilder?): ModuleBuilder = builder ?: ShellModuleBuilder()
    }

    companion object {
        @JvmField
        val builderResolver = BuilderResolver()
    }
}
