/*
 * Adds one row for a single volume to a UI DSL panel and passes every constructor argument
 * unchanged to a VolumeRowBuilder, which fills that row.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.target.LanguageRuntimeType.VolumeDescriptor
import com.intellij.execution.target.TargetEnvironmentConfiguration
import com.intellij.execution.target.TargetEnvironmentType
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.Panel
import java.util.function.Supplier

@Suppress("UnstableApiUsage")
internal class VolumePanelBuilder(
    private val environmentType: TargetEnvironmentType<*>,
    private val configSupplier: Supplier<TargetEnvironmentConfiguration>,
    private val project: Project,
    private val volumeDescriptor: VolumeDescriptor,
    private val host: BashRuntimeConfiguration,
) : (Panel) -> Unit {

    override fun invoke(panel: Panel) {
        // A fresh VolumeRowBuilder is created on each invoke, so calling this twice on one panel
        // adds two rows for the same volume.
        panel.row(init = VolumeRowBuilder(environmentType, configSupplier, project, volumeDescriptor, host))
    }
}
