/*
 * Creates and recognizes run configurations for shell script files opened from the local file
 * system. setupFromScript writes the working directory, script path, interpreter and name.
 * isMatchingScript checks exactly the same values in the same order, so the two must change
 * together. Both methods pick the interpreter the same way: on Unix, an executable file runs
 * through the OS. Any other file needs its first line resolved by InterpreterRegistry.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.actions.ConfigurationContext
import com.intellij.execution.actions.ConfigurationFromContext
import com.intellij.execution.actions.LazyRunConfigurationProducer
import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.util.Ref
import com.intellij.openapi.util.SystemInfo
import com.intellij.psi.PsiBinaryFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

import java.nio.file.Files

import pro.drabeno.InterpreterRegistry
import pro.drabeno.PathUtil2
import pro.drabeno.ShellPsiUtil

class ScriptRunConfigurationProducer2 : LazyRunConfigurationProducer<BashProRunConfiguration>(), DumbAware {
    override fun getConfigurationFactory(): ConfigurationFactory = ShellConfigTypeLookup.configurationFactory()

    /**
     * Matching goes through matchesContext, which applies the same rules setupFromScript uses to
     * fill a configuration.
     */
    override fun isConfigurationFromContext(configuration: BashProRunConfiguration, context: ConfigurationContext): Boolean {
        return matchesContext(configuration, context)
    }

    override fun setupConfigurationFromContext(
        configuration: BashProRunConfiguration,
        context: ConfigurationContext,
        ref: Ref<PsiElement?>
    ): Boolean {
        // The configuration is filled only when the element lies in a shell file, and
        // ShellScriptFilter accepts its injected fragment or host file.
        val element = ref.get() ?: return false
        val file = ShellPsiUtil.getShellFile(element) ?: return false
        val range = element.textRange ?: return false
        val hostFile = ScriptContextUtil.getInjectedOrHostFile(file, range.startOffset) ?: return false
        return ShellScriptFilter.instance.isApplicable(hostFile) && setupFromScript(hostFile, configuration, context, ref)
    }

    /**
     * Never claims preference over another producer's configuration for the same context.
     */
    override fun isPreferredConfiguration(context: ConfigurationFromContext, other: ConfigurationFromContext): Boolean {
        return false
    }

    private fun matchesContext(configuration: BashProRunConfiguration, context: ConfigurationContext): Boolean {
        val element = context.psiLocation ?: return false
        val file = element.containingFile ?: return false
        // Binary files and files of unknown type never match.
        if (file is PsiBinaryFile || file.fileType == FileTypes.UNKNOWN) {
            return false
        }
        val hostFile = ScriptContextUtil.getInjectedOrHostFile(file, element.textRange.startOffset) ?: return false
        return isMatchingScript(hostFile, configuration)
    }

    private fun isMatchingScript(file: PsiFile, configuration: BashProRunConfiguration): Boolean {
        if (!ShellScriptFilter.instance.isApplicable(file)) return false

        val virtualFile = file.virtualFile ?: return false
        if (!virtualFile.isInLocalFileSystem) return false

        val nioFile = PathUtil2.toNioPath(virtualFile) ?: return false
        val workingDirectory = nioFile.parent
        // The working directory is the script's parent folder; a path with no parent gives null,
        // which then matches only a null stored directory.
        if (configuration.workingDirectory != workingDirectory?.toString()) return false

        // On Unix, executable scripts match only configurations that run the script directly with
        // the OS interpreter.
        if (SystemInfo.isUnix && Files.isExecutable(nioFile)) {
            if (configuration.scriptPath != nioFile.toString()) return false
            if (configuration.interpreterType != InterpreterType.OS) return false
        } else {
            // other scripts are run by the interpreter named in their first line
            val shebang = file.text.lineSequence().firstOrNull() ?: return false
            val interpreter = InterpreterRegistry.instance.find(shebang) ?: return false
            if (configuration.scriptPath != nioFile.toString()) return false
            if (configuration.interpreterType != InterpreterType.CustomInterpreter) return false
            if (configuration.interpreterPath != interpreter.path) return false
            // Interpreter arguments are stored space-joined, so args [-e, -x] must equal "-e -x"
            // exactly.
            if (configuration.scriptArgs != interpreter.args.joinToString(" ")) return false
        }

        // The name is compared last, so renaming a generated configuration stops it matching its
        // script.
        if (configuration.name != virtualFile.presentableName) return false

        return true
    }

    private fun setupFromScript(
        file: PsiFile,
        configuration: BashProRunConfiguration,
        context: ConfigurationContext,
        ref: Ref<PsiElement?>
    ): Boolean {
        val virtualFile = file.virtualFile ?: return false
        if (!virtualFile.isInLocalFileSystem) return false

        // setExternal and ref.set run before the path conversion and interpreter lookup, so both
        // stay applied even when a later step returns false.
        configuration.setExternal((context.location as? BashProLocation)?.isExternal ?: false)
        // From here the ref points at the whole file instead of the element that was clicked.
        ref.set(file)
        val nioFile = PathUtil2.toNioPath(virtualFile) ?: return false
        val workingDirectory = nioFile.parent
        configuration.workingDirectory = workingDirectory?.toString()
        // On Unix an executable script needs no interpreter lookup; otherwise setup fails unless
        // InterpreterRegistry recognizes the first line.
        if (SystemInfo.isUnix && Files.isExecutable(nioFile)) {
            configuration.scriptPath = nioFile.toString()
            configuration.interpreterType = InterpreterType.OS
        } else {
            val shebang = file.text.lineSequence().firstOrNull() ?: return false
            val interpreter = InterpreterRegistry.instance.find(shebang) ?: return false
            configuration.scriptPath = nioFile.toString()
            configuration.interpreterType = InterpreterType.CustomInterpreter
            configuration.interpreterPath = interpreter.path
            configuration.scriptArgs = interpreter.args.joinToString(" ")
        }
        // The presentable name is the same value isMatchingScript later compares against.
        configuration.name = virtualFile.presentableName
        return true
    }
}
