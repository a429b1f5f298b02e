/*
 * Supplies gutter run markers for Bats files, both on leaf elements that are tests and on the
 * file's leaf at offset 0. Each marker's icon comes from stored test state, found by a locator URL
 * built from the file and the optional test name.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.TestStateStorage
import com.intellij.execution.lineMarker.ExecutorAction
import com.intellij.execution.lineMarker.RunLineMarkerContributor
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.psi.PsiElement
import com.intellij.psi.impl.source.tree.LeafElement

import javax.swing.Icon

import pro.drabeno.ShellFiles
import pro.drabeno.findTestDefinition
import pro.drabeno.shell.runConfig.TestRunLineInfo

class BatsRunLineMarker : RunLineMarkerContributor() {

    override fun getInfo(element: PsiElement): Info? {
        if (element !is LeafElement) {
            return null
        }

        val file = element.containingFile
            ?: return null
        if (ShellFiles.isIgnored(file) || !BatsFileChecker.isBatsFile(file)) {
            return null
        }

        // Only the leaf starting at offset 0 carries the file-level actions.
        val showAmbientGroups = (element.textRange.startOffset == 0)

        val testLabel = BatsFileChecker.isTestElement(element)
        if (!testLabel && !showAmbientGroups) {
            return null
        }
        // When that first leaf is also a test, a non-popup group holding RunTestAction with an
        // empty list precedes the executor actions.
        val actions = if (showAmbientGroups && testLabel) {
            listOf(
                DefaultActionGroup(listOf(RunTestAction(emptyList()))).apply { isPopup = false }
            ) + ExecutorAction.getActionList(1)
        } else {
            ExecutorAction.getActionList()
        }
        // Non-test leaves pass a null name, so buildUrl gets only the file.
        val testName = if (!testLabel) {
            null
        } else {
            element.findTestDefinition()?.name
        }
        val url = BatsTestLocator.buildUrl(file.virtualFile, testName)

        // Using the stored state for this URL lets the icon show the last recorded result.
        val icon = getTestStateIcon(TestStateStorage.getInstance(file.project).getState(url), true)
        return if (actions.isNotEmpty()) createRunInfo(actions.toTypedArray(), icon) else null
    }

    private fun createRunInfo(
        actions: Array<AnAction>,
        icon: Icon? = AllIcons.RunConfigurations.TestState.Run
    ): TestRunLineInfo =
        TestRunLineInfo(icon, actions, RunLineMarkerContributor.RUN_TEST_TOOLTIP_PROVIDER)
}
