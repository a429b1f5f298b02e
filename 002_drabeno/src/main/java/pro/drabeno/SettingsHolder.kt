package pro.drabeno

import com.intellij.openapi.application.ApplicationManager

/** The companion of [DrabeNoSettings]: the application's shared settings, looked up on every access. */
class SettingsHolder(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    fun getCurrent(): DrabeNoState = ApplicationManager.getApplication().getService(DrabeNoSettings::class.java).state

    fun getInstance(): DrabeNoState = getCurrent()

    fun getSettings(): DrabeNoState = getCurrent()
}
