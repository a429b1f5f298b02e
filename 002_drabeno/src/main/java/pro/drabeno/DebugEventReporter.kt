/*
 * Writes usage events as debug lines of the plug-in's logger, so they appear only where debug
 * logging is on. A run report prints its six arguments after "run:", separated by spaces.
 */
package pro.drabeno

import pro.drabeno.shell.LogHolder

/** Reports the plug-in's usage events: here to the plug-in's log, at debug level. */
object DebugEventReporter {
    fun reportRun(extension: String, kind: String, factoryId: String, interpreterType: Any?, charset: String?, remote: Boolean) {
        LogHolder.getLogger().debug("run: $extension $kind $factoryId $interpreterType $charset $remote")
    }

    fun reportExpired() {
        LogHolder.getLogger().debug("run: expired")
    }

    fun onResumed() {
        LogHolder.getLogger().debug("debug: resumed")
    }

    fun onPaused() {
        LogHolder.getLogger().debug("debug: paused")
    }

    fun onStopped() {
        LogHolder.getLogger().debug("debug: stopped")
    }
}
