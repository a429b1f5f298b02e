/*
 * Forwards only each ShellSettingsEvent's enabled flag to a Boolean callback.
 */
package pro.drabeno

class BooleanConsumerAdapter(private val callback: (Boolean) -> Unit) : (ShellSettingsEvent) -> Unit {
    override fun invoke(shellSettings: ShellSettingsEvent) {
        callback(shellSettings.enabled)
    }
}
