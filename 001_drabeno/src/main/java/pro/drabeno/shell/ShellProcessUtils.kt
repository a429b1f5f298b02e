/*
 * Finds the shell process behind the run content selected in an action event; isProcessRunning
 * builds on getProcessHandler, so both yield null off Unix or when no ShellProcessHandler is
 * selected.
 */
package pro.drabeno.shell

import com.intellij.execution.process.ProcessHandler
import com.intellij.execution.ui.RunContentDescriptor
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.util.SystemInfoRt
import pro.drabeno.ShellProcessHandler

object ShellProcessUtils {

    val isUnix: Boolean
        get() = SystemInfoRt.isUnix

    // Only shell process handlers of the selected run content count, and only on Unix.
    fun getProcessHandler(event: AnActionEvent): ProcessHandler? {
        if (!isUnix) {
            return null
        }
        return event.getData(LangDataKeys.RUN_CONTENT_DESCRIPTOR)
            ?.processHandler
            ?.takeIf { it is ShellProcessHandler }
    }

    /**
     * Three outcomes: null when no shell handler applies, otherwise true until the handler reports
     * it has terminated.
     */
    fun isProcessRunning(event: AnActionEvent): Boolean? = getProcessHandler(event)?.let {
        !it.isProcessTerminated
    }

}
