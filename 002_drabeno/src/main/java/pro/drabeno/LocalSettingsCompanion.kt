package pro.drabeno

import com.intellij.openapi.application.ApplicationManager

/** The companion of [DrabeNoSettings2]: this machine's settings, looked up on every access. */
class LocalSettingsCompanion(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    fun getLocalState(): LocalSettingsState = ApplicationManager.getApplication().getService(DrabeNoSettings2::class.java).state

    fun getInstance(): LocalSettingsState = getLocalState()
}
