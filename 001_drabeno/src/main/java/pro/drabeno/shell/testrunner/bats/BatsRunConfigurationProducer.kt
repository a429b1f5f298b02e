/*
 * Turns a place in a Bats file into a Bats run configuration, and tells whether an existing
 * configuration was made from that place. setupConfigurationFromContext fills in the tests' path,
 * the name pattern and the configuration's name. isConfigurationFromContext repeats that setup on
 * a fresh template and compares the two results.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.actions.ConfigurationContext
import com.intellij.execution.actions.LazyRunConfigurationProducer
import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.util.Ref
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import pro.drabeno.FunctionDefinition
import pro.drabeno.isInjected

/**
 * Makes a Bats run configuration from a place in a Bats file (the shell producers skip Bats files): on a `@test`, or
 * in its body, the configuration runs that test, its name the whole name filter; elsewhere all the file's tests.
 */
class BatsRunConfigurationProducer : LazyRunConfigurationProducer<BatsRunConfiguration>(), DumbAware {
    override fun getConfigurationFactory(): ConfigurationFactory = BatsRunConfigurationType.factory()

    override fun setupConfigurationFromContext(
        configuration: BatsRunConfiguration,
        context: ConfigurationContext,
        sourceElement: Ref<PsiElement>,
    ): Boolean {
        val element = sourceElement.get() ?: return false
        val file = element.containingFile ?: return false
        val virtualFile = file.virtualFile ?: return false
        // Injected fragments and files that the detector does not take as Bats get no
        // configuration from this producer.
        if (file.isInjected() || !BatsFileDetector.isBatsFile(file)) return false
        val test = testOf(element)
        // The name node's text is unquoted, so `@test "adds one"` gives the name adds one. Outside
        // any test the name is null, which clears the pattern and names the configuration after
        // the file.
        val name = test?.nameNode?.let { StringUtil.unquoteString(it.text) }
        configuration.options.testDataPath = virtualFile.path
        configuration.options.testNamesPattern = name?.let { AnchoredQuote(it).toString() }
        configuration.name = name ?: virtualFile.presentableName
        // The source element becomes the test definition, or the whole file, so the configuration
        // is tied to the same scope it runs.
        sourceElement.set(test ?: file)
        return true
    }

    override fun isConfigurationFromContext(configuration: BatsRunConfiguration, context: ConfigurationContext): Boolean {
        // A fresh template is set up from the context's element and compared by path and name
        // pattern only. A configuration with another name or working directory still counts as
        // made from here.
        val made = getConfigurationFactory().createTemplateConfiguration(context.project) as BatsRunConfiguration
        if (!setupConfigurationFromContext(made, context, Ref(context.psiLocation))) return false
        return made.options.testDataPath == configuration.options.testDataPath &&
            made.options.testNamesPattern == configuration.options.testNamesPattern
    }

    /**
     * Walks outward through the enclosing function definitions, starting with the element itself.
     * It takes the first one whose first child the detector marks as a test, so a plain function
     * nested in a test still resolves to that test.
     */
    private fun testOf(element: PsiElement): FunctionDefinition? =
        generateSequence(PsiTreeUtil.getParentOfType(element, FunctionDefinition::class.java, false)) {
            PsiTreeUtil.getParentOfType(it, FunctionDefinition::class.java)
        }.firstOrNull { definition -> definition.firstChild?.let { BatsFileDetector.isTestFunctionElement(it) } == true }
}
