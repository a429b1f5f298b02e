/*
 * Run line marker info that replaces an existing marker when that marker holds an action of one
 * particular class.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.lineMarker.RunLineMarkerContributor
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.psi.PsiElement
import java.util.function.Function
import javax.swing.Icon

open class ShellRunLineMarkerInfo(
    icon: Icon?,
    actions: Array<AnAction>,
    tooltipProvider: Function<in PsiElement, String>?
) : RunLineMarkerContributor.Info(icon, actions, tooltipProvider) {

    /**
     * The match compares exact runtime class names, so subclasses of that action do not count as a
     * match.
     */
    override fun shouldReplace(current: RunLineMarkerContributor.Info): Boolean =
        current.actions.any { a ->
            a.javaClass.name == actionClassName
        }

    companion object {
        private val actionClassName = ""
    }
}
