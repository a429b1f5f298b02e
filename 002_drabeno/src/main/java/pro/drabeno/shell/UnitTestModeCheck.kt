/*
 * Reports, on each call, whether the IDE application is running in unit test mode.
 */
package pro.drabeno.shell

import com.intellij.openapi.application.ApplicationManager

internal object UnitTestModeCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return ApplicationManager.getApplication().isUnitTestMode
    }
}
