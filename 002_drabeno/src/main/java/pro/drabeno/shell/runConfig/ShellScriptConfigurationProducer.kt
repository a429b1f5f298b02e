/*
 * Offers a shell run configuration for a Bash file, or a Bash fragment injected into another file,
 * found at the context's source element; Bats files are skipped. A BashProLocation context can
 * supply a custom interpreter, options and path mapping from its shell file, and its external flag
 * selects terminal execution. A Bash file on the local file system becomes a script-path
 * configuration, and any other one becomes a snippet with text taken from the context. Each caught
 * ShellException is rethrown unchanged.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.actions.ConfigurationContext
import com.intellij.execution.actions.ConfigurationFromContext
import com.intellij.execution.actions.LazyRunConfigurationProducer
import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.util.Ref
import com.intellij.psi.PsiElement
import pro.drabeno.BashFile
import pro.drabeno.MessageBundle
import pro.drabeno.nonEmptyOrNull
import pro.drabeno.ReplaceableScriptConfiguration
import pro.drabeno.ReplaceableShellConfiguration
import pro.drabeno.VfsPathUtil
import pro.drabeno.shell.ShellException
import pro.drabeno.shell.testrunner.bats.BatsFileDetector

class ShellScriptConfigurationProducer : LazyRunConfigurationProducer<ShellRunConfiguration>(), DumbAware {
    override fun getConfigurationFactory(): ConfigurationFactory = ShellRunConfigurationType.factory()

    override fun setupConfigurationFromContext(
        configuration: ShellRunConfiguration,
        context: ConfigurationContext,
        sourceElement: Ref<PsiElement>,
    ): Boolean {
        return try {
            val location = sourceElement.get() ?: return false

            val file = location.containingFile ?: return false
            val injectedFile = findInjectedFile(file, location.textRange?.startOffset ?: return false)
            // ExecutableFileConfigurationProducer rejects every BashFile, so this check splits
            // files between the two producers.
            if (injectedFile !is BashFile) return false
            // Skip bats files
            if (BatsFileDetector.isBatsFile(injectedFile)) {
                return false
            }

            val configurationContext = context.location as? BashProLocation
            // Without a shellFile, the interpreter fields are left untouched and keep whatever the
            // configuration already holds.
            configurationContext?.shellFile?.also {
                configuration.setInterpreterType(InterpreterType.CustomInterpreter)
                configuration.setInterpreterLocation(it.systemIndependentPath)
                configuration.setInterpreterOptions(nonEmptyOrNull(it.args))
                configuration.setPathMapping(it.pathMapping)
            }
            configuration.setExecuteInTerminal(configurationContext?.isExternal == true)

            val virtualFile = injectedFile.virtualFile
            // Only a file on the local file system is run by path; a file with no virtual file, or
            // one from another file system, is run as a snippet.
            if (virtualFile != null && virtualFile.isInLocalFileSystem) {
                // The source element is widened to the whole file, so the configuration is tied to
                // the file.
                sourceElement.set(injectedFile)
                val virtualFile = injectedFile.virtualFile ?: return false
                configuration.name = virtualFile.presentableName

                val path = VfsPathUtil.toNioPath(virtualFile) ?: return false
                configuration.setScriptPath(path.toString())
            } else {
                // For a fragment, fileName is the name of the file hosting its context, or null
                // when there is none.
                val fileName = injectedFile.context?.containingFile?.name
                configuration.name =
                    if (fileName == injectedFile.name) {
                        MessageBundle.message(TITLE_KEY, fileName)
                    } else {
                        injectedFile.name
                    }
                configuration.setScriptSourceType(ScriptSourceType.ScriptSnippet)
                configuration.setScriptText(getScriptText(context, injectedFile))
            }
            true
        } catch (e: ShellException) {
            throw e.unwrapException()
        }
    }

    override fun isConfigurationFromContext(
        configuration: ShellRunConfiguration,
        context: ConfigurationContext,
    ) = matchesContext(configuration, context)

    override fun shouldReplace(
        self: ConfigurationFromContext,
        other: ConfigurationFromContext,
    ): Boolean =
        try {
            // Replaces other only when its configuration is a ReplaceableShellConfiguration or a
            // ReplaceableScriptConfiguration; every other kind is kept.
            when (other.configuration) {
                is ReplaceableShellConfiguration, is ReplaceableScriptConfiguration -> true
                else -> false
            }
        } catch (e: ShellException) {
            throw e.unwrapException()
        }

    private fun ShellException.unwrapException(): ShellException = this

    private companion object {
        // Stored encoded, decoded once on class initialization
        private val TITLE_KEY = decode("", 42, intArrayOf(12, 123, 105, 41, 4, 56, 59))

        private fun decode(
            encoded: String,
            key: Int,
            table: IntArray,
        ): String {
            val chars = encoded.toCharArray()
            for (i in chars.indices) {
                // Position i uses the mask key xor table[i % 7], so characters 0 and 7 share a
                // mask.
                chars[i] = (chars[i].code xor (key xor table[i % 7])).toChar()
            }
            return String(chars).intern()
        }
    }
}
