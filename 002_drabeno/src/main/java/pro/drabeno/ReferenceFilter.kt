/*
 * Filters references for a traced inspection. Shell reference markers always pass.
 * Context-provider references pass when inside a parameter expansion or accepted by the helper.
 * Any other kind is logged at debug level and rejected.
 */
package pro.drabeno

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiReference
import pro.drabeno.shell.ShellContextProvider
import pro.drabeno.shell.ShellReferenceMarker

internal class ReferenceFilter(
    private val helper: TracedInspectionHelper,
    private val project: Project,
) : (PsiReference) -> Boolean {
    override fun invoke(p1: PsiReference): Boolean {
        // Lets a cancelled search stop between references.
        ProgressManager.checkCanceled()
        return when (p1) {
            is ShellReferenceMarker -> true
            is ShellContextProvider -> {
                p1.element.run { this.parent is ShellParameterExpansion || helper.acceptsElement(project, this) }
            }
            else -> {
                ShellLogger.instance().debug(logPrefix + p1)
                false
            }
        }
    }

    companion object {
        private const val logPrefix: String = ""
    }
}
