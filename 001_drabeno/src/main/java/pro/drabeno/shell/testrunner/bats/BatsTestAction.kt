package pro.drabeno.shell.testrunner.bats

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/**
 * The marker's action that runs the named tests of a Bats file, all of them where no name is given. The run itself
 * is the host's: it runs the configuration that the producers make from the marker's element.
 */
class BatsTestAction(val testNames: List<String>) : AnAction() {
    override fun actionPerformed(e: AnActionEvent) {
    }
}
