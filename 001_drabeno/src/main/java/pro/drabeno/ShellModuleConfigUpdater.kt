package pro.drabeno

import com.intellij.ide.util.projectWizard.ModuleBuilder
import com.intellij.openapi.module.Module
import com.intellij.openapi.roots.ModifiableRootModel

/** Sets up the roots of the module a [ShellModuleBuilder] creates: its content folder. */
class ShellModuleConfigUpdater(private val builder: ShellModuleBuilder) : ModuleBuilder.ModuleConfigurationUpdater() {
    override fun update(module: Module, rootModel: ModifiableRootModel) {
        ShellModuleBuilder.addContentEntryFor(builder, rootModel)
    }
}
