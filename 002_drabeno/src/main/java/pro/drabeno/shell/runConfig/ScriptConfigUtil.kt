@file:JvmName("ScriptConfigUtil")

package pro.drabeno.shell.runConfig

import com.intellij.execution.actions.ConfigurationContext
import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.psi.PsiBinaryFile
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.util.PsiTreeUtil
import pro.drabeno.BashFile
import pro.drabeno.VfsPathUtil
import pro.drabeno.BashInjectionHost
import pro.drabeno.nonEmptyOrNull

/**
 * Returns the injected file at the given offset, or the file itself if there is no injection.
 */
fun findInjectedFile(file: PsiFile, offset: Int): PsiFile {
    val host = PsiTreeUtil.getParentOfType(file.findElementAt(offset), PsiLanguageInjectionHost::class.java, false)
    val injectedElement = host?.let { InjectedLanguageManager.getInstance(file.project).getInjectedPsiFiles(it) }?.firstOrNull()?.first
    return injectedElement?.containingFile ?: file
}

/**
 * True only when this configuration matches the context: same interpreter and its options if
 * run settings exist, local files by path, other files by script text.
 */
fun matchesContext(configuration: ShellRunConfiguration, context: ConfigurationContext): Boolean {
    val location = context.psiLocation ?: return false
    // binary and unknown files are never run as scripts
    val outerFile = location.containingFile?.takeUnless { it is PsiBinaryFile || it.fileType == FileTypes.UNKNOWN } ?: return false
    // Resolves injected Bash at the element start, so Bash embedded in another language's file can
    // match.
    val element = findInjectedFile(outerFile, location.textRange.startOffset)
    if (element !is BashFile) return false
    val settings = (context.location as? BashProLocation)?.shellFile
    if (settings != null) {
        if (settings.systemIndependentPath != configuration.interpreterPath) return false
        // Args pass through nonEmptyOrNull so they compare in the same form as the stored
        // parameters.
        if (configuration.interpreterOptions != nonEmptyOrNull(settings.args)) return false
    }
    val file = element.virtualFile
    val isLocal = file != null && file.isInLocalFileSystem
    if (isLocal) {
        if (configuration.scriptSourceType != ScriptSourceType.ScriptPath) return false
        val expectedPath = file?.let(VfsPathUtil::toNioPath)?.toString()
        return expectedPath != null && configuration.scriptPath == expectedPath
    } else {
        // Files outside the local file system have no path to compare, so they are matched by
        // their script text.
        if (configuration.scriptSourceType != ScriptSourceType.ScriptSnippet) return false
        return getScriptText(context, element) == configuration.scriptText
    }
}

/**
 * Returns the selected text of the editor, or else the (injected) text of the file, trimmed.
 */
fun getScriptText(
    context: ConfigurationContext,
    file: BashFile,
): String? {
    val editor = context.dataContext.getData(CommonDataKeys.EDITOR)
    val scriptText = if (editor?.selectionModel?.hasSelection() == true) {
        editor.selectionModel.selectedText
    } else {
        val elementText = file.text
        InjectedLanguageManager.getInstance(context.project).getInjectionHost(file)
            ?.let { it as? BashInjectionHost }
            ?.decodeText(elementText) ?: elementText
    }
    // Trimming keeps surrounding whitespace from affecting text matches.
    return scriptText?.trim()
}
