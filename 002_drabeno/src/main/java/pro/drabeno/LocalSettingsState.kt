/*
 * Machine-local values: the ShellCheck path, notification flags and counters, and the interpreter
 * list, copied in place by copyFrom.
 */
package pro.drabeno

import pro.drabeno.shell.BashRunConfiguration

/** The settings of this machine, stored by [DrabeNoSettings2] in `drabeno-pro.local.xml` and not shared. */
class LocalSettingsState {
    @JvmField var shellcheckPath: String? = null
    @JvmField var shellcheckI18nNotification: Boolean = true
    @JvmField var shellInterpreterInterpreters: MutableList<BashRunConfiguration> = ArrayList()
    /**
     * Starts at 0, and NotificationHelper.notifyOnStartup raises it by one on each start.
     */
    @JvmField var startupCounter: Int = 0
    @JvmField var majorVersionNotification: Int = 0
    @JvmField var hideIncompatiblePluginsNotificationCounter: Int = 0

    fun copyFrom(other: LocalSettingsState) {
        shellcheckPath = other.shellcheckPath
        shellcheckI18nNotification = other.shellcheckI18nNotification
        // Builds a new list of each interpreter's copy(), so the two states never share the same
        // list.
        shellInterpreterInterpreters = other.shellInterpreterInterpreters.mapTo(ArrayList()) { it.copy() }
        startupCounter = other.startupCounter
        majorVersionNotification = other.majorVersionNotification
        hideIncompatiblePluginsNotificationCounter = other.hideIncompatiblePluginsNotificationCounter
    }
}
