/*
 * Builds one volume's target-path row. A MutableProperty joins the getter that falls back to the
 * default path with a writer on the host. The resulting cell is a browse field when the
 * environment type can browse, and a plain text field otherwise.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.target.BrowsableTargetEnvironmentType
import com.intellij.execution.target.LanguageRuntimeType.VolumeDescriptor
import com.intellij.execution.target.TargetEnvironmentConfiguration
import com.intellij.execution.target.TargetEnvironmentType
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.MutableProperty
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindText
import java.util.function.Supplier

@Suppress("UnstableApiUsage")
internal class VolumeRowBuilder(
    private val environmentType: TargetEnvironmentType<*>,
    private val configSupplier: Supplier<TargetEnvironmentConfiguration>,
    private val project: Project,
    private val volumeDescriptor: VolumeDescriptor,
    private val host: BashRuntimeConfiguration,
) : (Row) -> Unit {

    override fun invoke(row: Row) {
        val property = MutableProperty(
            TargetPathSupplier(host, volumeDescriptor),
            TargetPathWriter(host, volumeDescriptor)
        )

        // The smart cast lets the factory use the browsable environment type together with the
        // config supplier and project.
        val cell = if (environmentType is BrowsableTargetEnvironmentType) {
            BrowseFieldFactory.textFieldWithBrowseButton(
                    row,
                    environmentType,
                    configSupplier,
                    project,
                    volumeDescriptor.browsingTitle,
                    property)
        } else {
            row.textField().bindText(PropertyReader(property), PropertyWriter(property))
        }
        // This runs after either branch, so both kinds of field show the volume's description as
        // their comment.
        cell.comment(volumeDescriptor.description)
    }
}
