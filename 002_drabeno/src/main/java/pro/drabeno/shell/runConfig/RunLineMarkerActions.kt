package pro.drabeno.shell.runConfig

import com.intellij.execution.lineMarker.ExecutorAction
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.psi.PsiElement
import pro.drabeno.DrabeNoSettings2

/**
 * The actions of a script's run marker: run the script, one action for each executor; then, for each interpreter of
 * the interpreters table that is shown in the menu (its `showInMenu`), one for each executor that runs the script
 * with that interpreter (the producers read it from the action's location).
 */
object RunLineMarkerActions {
    @JvmStatic
    fun getActions(element: PsiElement): List<AnAction> {
        val actions = ExecutorAction.getActions(0).toList()
        val executors = actions.map { (it as ExecutorAction).executor }
        return actions + DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters.filter { it.showInMenu }.flatMap { interpreter ->
            executors.map { ConfigurationRunContextAction(it, interpreter, element) }
        }
    }
}
