package pro.drabeno.shell

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/**
 * The action the run console of a script offers. What it does is not in the sources, so it is never offered:
 * [isEnabled] is false.
 */
class ShellConsoleAction : AnAction() {
    override fun actionPerformed(e: AnActionEvent) {
    }

    companion object {
        fun isEnabled(): Boolean = false
    }
}
