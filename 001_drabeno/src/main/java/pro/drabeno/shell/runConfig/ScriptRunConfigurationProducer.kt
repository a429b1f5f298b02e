/*
 * Builds a shell-script run configuration from an editor context and decides when an existing
 * configuration matches that context. setupConfigurationFromContext finds the injected or host
 * file at the element's offset and gives up on anything that is not a BashFile or is detected as
 * Bats. It then copies interpreter settings from the context location and fills in a script path
 * for local files or snippet text otherwise. Matching is handed to ScriptContextUtil, and
 * shouldReplace lets this producer win over test and process configurations.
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
import pro.drabeno.BashStrings
import pro.drabeno.PathUtil2
import pro.drabeno.ProcessRunConfiguration
import pro.drabeno.ShellPsiUtil
import pro.drabeno.TestRunConfiguration
import pro.drabeno.messages.BashProBundle
import pro.drabeno.shell.testrunner.bats.BatsFileDetector

class ScriptRunConfigurationProducer : LazyRunConfigurationProducer<BashProRunConfiguration>(), DumbAware {

    override fun getConfigurationFactory(): ConfigurationFactory = ShellConfigTypeLookup.factory()

    override fun setupConfigurationFromContext(configuration: BashProRunConfiguration, context: ConfigurationContext, sourceElement: Ref<PsiElement>): Boolean {
        val element = sourceElement.get() ?: return false
        val containingFile = ShellPsiUtil.getPsiFile(element) ?: return false
        val textRange = element.textRange ?: return false
        // The element's start offset picks an injected fragment over its host when the element
        // lies inside one.
        val baseFile = ScriptContextUtil.getInjectedOrHostFile(containingFile, textRange.startOffset)
        if (baseFile !is BashFile) return false
        if (BatsFileDetector.isBatsFile(baseFile)) return false

        val location = RunContextUtil.findLocation(context)
        // Interpreter fields are only overwritten when the location carries run settings;
        // otherwise the configuration keeps its current values.
        location?.runSettings?.let { settings ->
            configuration.interpreterType = InterpreterType.CustomInterpreter
            configuration.interpreterPath = settings.systemIndependentPath
            configuration.interpreterOptions = BashStrings.nonEmptyOrNull(settings.args)
            configuration.pathMapping = settings.pathMapping
        }
        configuration.isExternal = location?.isExternal ?: false
        val fileOnDisk = baseFile.virtualFile
        if (fileOnDisk?.isInLocalFileSystem == true) {
            // Points the source element at the whole file, so the configuration is tied to the
            // file rather than the clicked element.
            sourceElement.set(baseFile)
            val localFile = baseFile.virtualFile ?: return false
            configuration.name = localFile.presentableName
            // If the path cannot be converted, setup returns false even though the name was
            // already set.
            configuration.scriptPath = PathUtil2.toPath(localFile)?.toString() ?: return false
        } else {
            // Snippet without a file on disk, e.g. an injected fragment
            val fileName = baseFile.context?.containingFile?.name
            // When the fragment's name equals its host file's name, a localized snippet label
            // built from that name is used; otherwise the fragment's own name is used.
            configuration.name = if (fileName == baseFile.name) {
                BashProBundle.i18n(snippetNameKey, fileName)
            } else {
                baseFile.name
            }

            configuration.scriptType = ScriptSourceType.ScriptSnippet
            // Snippet configurations store the selected text instead of a path.
            configuration.scriptText = ScriptContextUtil.getSelectedScriptText(context, baseFile)
        }
        return true
    }

    override fun isConfigurationFromContext(configuration: BashProRunConfiguration, context: ConfigurationContext): Boolean {
        return ScriptContextUtil.isConfigurationMatching(configuration, context)
    }

    // Prefer a script configuration over test and process configurations
    override fun shouldReplace(self: ConfigurationFromContext, other: ConfigurationFromContext): Boolean {
        val configuration = other.configuration
        return (configuration is TestRunConfiguration ||
            configuration is ProcessRunConfiguration)
    }

    companion object {
        /**
         * Bundle key passed to i18n when naming snippet configurations.
         */
        private val snippetNameKey = ""
    }
}
