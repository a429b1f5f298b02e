/*
 * When run for a project, it skips the default project and unit-test mode. It shows at most one of
 * three notifications, chosen by the first condition that holds: first startup, incompatible
 * plugins or major version update. The general startup notification follows in every such run.
 * After that, if no interpreters are stored and the interpreter flag is unset, it sets the flag,
 * detects installed shell interpreters and saves them to the default settings state.
 */
package pro.drabeno

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import pro.drabeno.shell.ShellInterpreterService

@Suppress("unused")
class StartupNotificationsActivity : ProjectStartupTask() {

    override fun runActivity(project: Project) {
        if (project.isDefault || ApplicationManager.getApplication().isUnitTestMode) return

        val application: Application = ApplicationManager.getApplication()
        val drabeNoSettings2: LocalSettingsState = DrabeNoSettings2.getDefaultState()
        when {
            // First startup needs a counter of at most one and the major-version flag unset.
            // Storing 4 also keeps the third branch from firing later.
            drabeNoSettings2.startupCounter <= 1 && !PropertyKeys.majorVersionFlag().get(application) -> {
                PropertyKeys.majorVersionFlag().set(application, true)
                drabeNoSettings2.majorVersionNotification = 4
                NotificationHelper.notifyFirstStartup(project)
            }
            // Shown only while hideIncompatiblePluginsNotificationCounter is zero or negative.
            PluginCompatibility.hasIncompatiblePlugins(project) && drabeNoSettings2.hideIncompatiblePluginsNotificationCounter < 1 -> {
                NotificationHelper.notifyIncompatiblePlugins(project)
            }
            // Reached only when neither earlier branch applied; storing 4 keeps later startups
            // from repeating this notification.
            drabeNoSettings2.majorVersionNotification < 4 &&
                    !PropertyKeys.legacyMajorVersionFlag().get(application) -> {
                PropertyKeys.majorVersionFlag().set(application, true)
                drabeNoSettings2.majorVersionNotification = 4
                NotificationHelper.notifyMajorVersionUpdate(project)
            }
        }
        NotificationHelper.notifyOnStartup(project)

        // The flag is set before detection, so a detection that throws is not retried at later
        // startups.
        if (drabeNoSettings2.shellInterpreterInterpreters.isNotEmpty() ||
                    PropertyKeys.interpreterListFlag().get(application) == true
        ) return

        PropertyKeys.interpreterListFlag().set(application, true)
        try {
            val installedInterpreters =
                ShellInterpreterService.getInstance().findInterpreters(project)
            DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters = installedInterpreters
        } catch (ignored: Exception) {
            // failures of the interpreter detection are ignored
        }
    }
}
