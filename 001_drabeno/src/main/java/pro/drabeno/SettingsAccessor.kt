/*
 * Looks up the application-level LocalSettingsComponent service on every access and returns its
 * BashSettingsState.
 */
package pro.drabeno

import com.intellij.openapi.application.ApplicationManager

class SettingsAccessor private constructor() {

    fun getSettings(): BashSettingsState = settingsState

    val settingsState: BashSettingsState
        get() = ApplicationManager.getApplication().getService(LocalSettingsComponent::class.java).state

}
