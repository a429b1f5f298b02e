/*
 * Decides whether an existing run configuration matches the place a run action was invoked from.
 * The element is first resolved to an injected fragment or its host file. If the location carries
 * run settings, the interpreter is compared next. Finally either the on-disk script path is
 * compared or, for files outside the local file system, the script text from
 * getSelectedScriptText.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.actions.ConfigurationContext
import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.psi.PsiBinaryFile
import com.intellij.psi.PsiFile

import pro.drabeno.BashFile
import pro.drabeno.BashInjectionHost
import pro.drabeno.BashStrings
import pro.drabeno.PathUtil2

object ScriptContextUtil {
    /**
     * Returns null only for an invalid file; otherwise the file holding the injected element at
     * offset, or file itself when nothing is injected there.
     */
    fun getInjectedOrHostFile(file: PsiFile, offset: Int): PsiFile? {
        if (!file.isValid) return null
        val element = InjectedLanguageManager.getInstance(file.project).findInjectedElementAt(file, offset)
        return element?.containingFile ?: file
    }

    fun isConfigurationMatching(configuration: BashProRunConfiguration, context: ConfigurationContext): Boolean {
        val element = context.psiLocation ?: return false
        val file = element.containingFile ?: return false
        if (file is PsiBinaryFile || file.fileType == FileTypes.UNKNOWN) {
            return false
        }
        val hostFile = getInjectedOrHostFile(file, element.textRange.startOffset) ?: return false
        if (hostFile !is BashFile) return false

        // Interpreter path and options are compared only when the location is a BashProLocation
        // that carries run settings.
        val runSettings = (context.location as? BashProLocation)?.runSettings
        if (runSettings != null) {
            if (runSettings.systemIndependentPath != configuration.interpreterPath) return false
            if (configuration.interpreterOptions != BashStrings.nonEmptyOrNull(runSettings.args)) return false
        }

        val virtualFile = hostFile.virtualFile
        // A null virtual file also takes the snippet branch, so that configuration must hold
        // matching script text rather than a path.
        if (virtualFile?.isInLocalFileSystem == true) {
            if (configuration.scriptSourceType != ScriptSourceType.ScriptPath) return false
            val path = hostFile.virtualFile?.let { PathUtil2.toNioPath(it) }
            if (path == null || configuration.scriptPath != path.toString()) return false
        } else {
            if (configuration.scriptSourceType != ScriptSourceType.ScriptSnippet) return false
            if (getSelectedScriptText(context, hostFile) != configuration.scriptText) return false
        }

        return true
    }

    /**
     * Prefers the editor selection; otherwise uses the whole file text, normalized when its
     * injection host is a BashInjectionHost, and returns it trimmed.
     */
    fun getSelectedScriptText(context: ConfigurationContext, bashFile: BashFile): String? {
        val editor = context.dataContext.getData(CommonDataKeys.EDITOR)
        val selectionText = if (editor != null && editor.selectionModel.hasSelection()) {
            editor.selectionModel.selectedText
        } else {
            with(bashFile.text) {
                (InjectedLanguageManager.getInstance(context.project).getInjectionHost(bashFile) as? BashInjectionHost)
                    ?.normalizeText(this)
                    ?: this
            }
        }

        return selectionText?.trim()
    }
}
