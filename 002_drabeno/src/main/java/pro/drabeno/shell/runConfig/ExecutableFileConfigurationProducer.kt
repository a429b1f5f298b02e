/*
 * Offers a shell run configuration for a single non-Bash file, run either directly as an
 * executable or through the interpreter named in its first-line shebang. Setup resolves the source
 * element to a possibly injected file, rejects Bash and ineligible files, and then setupFromFile
 * fills the configuration. Matching walks the same resolution, and matchesExecutableFile compares
 * each field that setupFromFile writes, so the two must stay in step or existing configurations
 * will not be recognized. Each ShellException caught is rethrown unchanged.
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
import pro.drabeno.BashFile
import pro.drabeno.VfsPathUtil
import pro.drabeno.ShebangParser
import pro.drabeno.shell.ShellException

/**
 * Provides a [ShellRunConfiguration] in context of a single executable file.
 */
class ExecutableFileConfigurationProducer : LazyRunConfigurationProducer<ShellRunConfiguration>(), DumbAware {
    override fun getConfigurationFactory(): ConfigurationFactory = ShellRunConfigurationType.factory()

    override fun isConfigurationFromContext(
        configuration: ShellRunConfiguration,
        context: ConfigurationContext,
    ) = matchesConfiguration(configuration, context)

    override fun setupConfigurationFromContext(
        configuration: ShellRunConfiguration,
        context: ConfigurationContext,
        sourceElement: Ref<PsiElement>,
    ): Boolean {
        return try {
            // A missing source element, containing file or text range each ends setup with false,
            // so no configuration is offered.
            val location = sourceElement.get() ?: return false
            val file = location.containingFile ?: return false

            val injectedFile = findInjectedFile(file, location.textRange?.startOffset ?: return false)
            if (injectedFile is BashFile) return false // handled by ShellScriptConfigurationProducer

            if (!ShellFileEligibility.INSTANCE.isEligibleFile(injectedFile)) return false

            setupFromFile(injectedFile, configuration, context, sourceElement)
        } catch (e: ShellException) {
            throw e.unwrapException()
        }
    }

    /**
     * Always false, so this producer never claims preference over another producer's configuration
     * for the same context.
     */
    override fun isPreferredConfiguration(
        self: ConfigurationFromContext,
        other: ConfigurationFromContext,
    ): Boolean = false

    /**
     * Returns the receiver itself, so each catch block rethrows the same ShellException it caught.
     */
    private fun ShellException.unwrapException(): ShellException = this

    private fun matchesConfiguration(
        configuration: ShellRunConfiguration,
        context: ConfigurationContext,
    ): Boolean {
        return try {
            val location = context.psiLocation ?: return false
            val file = location.containingFile ?: return false
            // Binary files and files of unknown type never match, and their text is not read.
            if (file is PsiBinaryFile || file.fileType == FileTypes.UNKNOWN) return false

            val injectedFile = findInjectedFile(file, location.textRange.startOffset)
            if (injectedFile is BashFile) return false // handled by ShellScriptConfigurationProducer
            if (!matchesExecutableFile(injectedFile, configuration)) return false

            true
        } catch (e: ShellException) {
            throw e.unwrapException()
        }
    }

    private fun matchesExecutableFile(
        element: PsiFile,
        configuration: ShellRunConfiguration,
    ): Boolean {
        return try {
            if (!ShellFileEligibility.INSTANCE.isEligibleFile(element)) return false

            val virtualFile = element.virtualFile ?: return false
            if (!virtualFile.isInLocalFileSystem) return false

            val path = VfsPathUtil.toNioPath(virtualFile) ?: return false
            // The working directory must equal the file's parent directory exactly; for a file
            // with no parent, the configuration's working directory must be null.
            if (configuration.workingDirectory != path.parent?.toString()) return false

            // Takes the same branch as setupFromFile: an executable file on Unix matches only an
            // OS-interpreter configuration with the same script path, while any other file needs a
            // shebang whose interpreter and arguments equal the stored interpreter path and
            // options.
            if (SystemInfo.isUnix && Files.isExecutable(path)) {
                if (configuration.getScriptPath() != path.toString()) return false
                if (configuration.getInterpreterType() != InterpreterType.OS) return false
            } else {
                val firstLine =
                    element.text.lineSequence().firstOrNull() ?: return false
                val shebang = ShebangParser.parse(firstLine) ?: return false
                if (configuration.getScriptPath() != path.toString()) return false
                if (configuration.getInterpreterType() != InterpreterType.CustomInterpreter) return false
                if (configuration.getInterpreterPath() != shebang.interpreterPath()) return false
                // Arguments are compared as one space-joined string, so parsed arguments [a, b]
                // match only options stored as "a b".
                if (configuration.getInterpreterOptions() != shebang.arguments().joinToString(" ")) return false
            }
            configuration.name == virtualFile.presentableName
        } catch (e: ShellException) {
            throw e.unwrapException()
        }
    }

    private fun setupFromFile(
        element: PsiFile,
        configuration: ShellRunConfiguration,
        context: ConfigurationContext,
        sourceElement: Ref<PsiElement>,
    ): Boolean {
        return try {
            val virtualFile = element.virtualFile ?: return false
            if (!virtualFile.isInLocalFileSystem) return false

            val configurationContext = context.location as? BashProLocation
            // Terminal execution is enabled only when the context location is a BashProLocation
            // marked external; any other location leaves it false.
            configuration.setExecuteInTerminal(configurationContext?.isExternal == true)
            // The source element becomes the whole file, so the offered configuration is tied to
            // the file rather than to the element at the caret.
            sourceElement.set(element)

            // Fields set above stay set even if the path conversion or shebang parsing below
            // returns false.
            val path = VfsPathUtil.toNioPath(virtualFile) ?: return false
            configuration.workingDirectory = path.parent?.toString()
            // On Unix an executable file is run directly with the OS interpreter; otherwise,
            // including every file on non-Unix systems, its first line must parse as a shebang or
            // setup fails.
            if (SystemInfo.isUnix && Files.isExecutable(path)) {
                configuration.setScriptPath(path.toString())
                configuration.setInterpreterType(InterpreterType.OS)
            } else {
                val firstLine =
                    element.text.lineSequence().firstOrNull() ?: return false
                val shebang = ShebangParser.parse(firstLine) ?: return false
                configuration.setScriptPath(path.toString())
                configuration.setInterpreterType(InterpreterType.CustomInterpreter)
                configuration.setInterpreterPath(shebang.interpreterPath())
                configuration.setInterpreterOptions(shebang.arguments().joinToString(" "))
            }
            configuration.name = virtualFile.presentableName
            true
        } catch (e: ShellException) {
            throw e.unwrapException()
        }
    }
}
