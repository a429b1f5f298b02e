/*
 * Shell file filter that asks each filter registered on the extension point in turn, accepting a
 * file once any one accepts it.
 */
package pro.drabeno.shell.runConfig

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.psi.PsiFile

class RunConfigSupportChecker private constructor() : ShellFileFilter {

    override fun accepts(file: PsiFile): Boolean {
        // takeIf turns false into null so the search goes on; it stops at the first true, and with
        // no filter accepting the result is false.
        return extensionPoint.computeSafeIfAny { checkExtension(file, it).takeIf { accepted -> accepted } } == true
    }

    private fun checkExtension(file: PsiFile, filter: ShellFileFilter) = filter.accepts(file)

    companion object {
        val instance: RunConfigSupportChecker = RunConfigSupportChecker()

        private val extensionPoint: ExtensionPointName<ShellFileFilter> = ExtensionPointName.create("")
    }
}
