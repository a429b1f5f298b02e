package pro.drabeno.shell

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project

/** Shows the debugger's messages as notifications of the plug-in's group. */
object DebugNotifier {
    fun showNotification(project: Project, content: String) =
        Notification("drabeno-pro", content, NotificationType.ERROR).notify(project)
}
