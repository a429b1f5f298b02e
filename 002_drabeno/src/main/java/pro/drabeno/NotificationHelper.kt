package pro.drabeno

import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project

/**
 * The notifications shown when a project opens. Their texts are hidden in the code: each title and content is the
 * name of the member that shows it.
 */
object NotificationHelper {
    private const val GROUP_ID = "drabeno-pro"

    private fun notify(project: Project, key: String, type: NotificationType = NotificationType.INFORMATION) =
        FullContentNotification(null, key, null, null, type, GROUP_ID, key).notify(project)

    @JvmStatic fun notifyFirstStartup(project: Project) = notify(project, "notifyFirstStartup")

    @JvmStatic fun notifyMajorVersionUpdate(project: Project) = notify(project, "notifyMajorVersionUpdate")

    @JvmStatic fun notifyIncompatiblePlugins(project: Project) = notify(project, "notifyIncompatiblePlugins", NotificationType.WARNING)

    /** Counts the start: the first-start notice goes by this counter. */
    @JvmStatic fun notifyOnStartup(@Suppress("UNUSED_PARAMETER") project: Project) {
        DrabeNoSettings2.getDefaultState().startupCounter++
    }
}
