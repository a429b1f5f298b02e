package pro.drabeno.shell.runConfig

import com.intellij.execution.lineMarker.ExecutorAction
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.psi.PsiElement

/** The actions of a script's run marker: run the script, one action for each executor. */
object RunLineMarkerActions {
    @JvmStatic
    fun getActions(element: PsiElement): List<AnAction> = ExecutorAction.getActions(0).toList()
}
