/*
 * Decides which tokens in a Bats file get a gutter run marker and which actions it offers. Only
 * leaf tokens in non-injected Bats files qualify, and among them only the file's first token or a
 * test-function token. The marker icon comes from the stored test state, keyed by a URL built from
 * the file and, for tests, the name of the enclosing named element.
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
import pro.drabeno.findParentNamedElement
import pro.drabeno.isInjected
import pro.drabeno.shell.runConfig.ShellRunLineMarkerInfo

class BatsRunLineMarkerContributor : RunLineMarkerContributor() {

    public override fun getInfo(element: PsiElement): Info? {
        if (element !is LeafElement) return null

        val file = element.containingFile ?: return null
        if (file.isInjected()) return null
        if (!BatsFileDetector.isBatsFile(file)) return null

        // The token at offset zero stands for the whole file.
        val isResolvedFirst = element.textRange.startOffset == 0
        val isTestFunction = BatsFileDetector.isTestFunctionElement(element)

        if (!isResolvedFirst && !isTestFunction) return null

        // a test at the very start of the file also gets the inline test group before the executor actions
        val actions: List<AnAction> = if (isResolvedFirst && isTestFunction) {
            getTestActions() + ExecutorAction.getActionList(1)
        } else {
            ExecutorAction.getActionList()
        }

        // For the file-level marker the name is null, so the state key refers to the file alone.
        val namedScope = if (isTestFunction) element.findParentNamedElement()?.name else null
        val stateKey = BatsTestLocator.buildUrl(file.virtualFile, namedScope)
        val state = TestStateStorage.getInstance(file.project).getState(stateKey)
        val icon = getTestStateIcon(state, true)
        return if (actions.isNotEmpty()) createInfo(actions.toTypedArray(), icon) else null
    }

    private fun getTestActions(): List<AnAction> {
        val action = BatsTestAction(emptyList())
        // Not a popup, so the test action shows inline rather than in a submenu.
        return listOf(DefaultActionGroup(listOf<AnAction>(action)).apply { isPopup = false })
    }

    private fun createInfo(actions: Array<AnAction>, icon: Icon = AllIcons.RunConfigurations.TestState.Run): ShellRunLineMarkerInfo {
        return ShellRunLineMarkerInfo(icon, actions, RUN_TEST_TOOLTIP_PROVIDER)
    }
}
