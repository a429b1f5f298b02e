/*
 * Returns the logger of the fixed "pro.drabeno" category, which Java can call statically.
 */
package pro.drabeno

import com.intellij.openapi.diagnostic.Logger

/** The plug-in's log. */
object LoggerProvider {
    @JvmStatic
    fun getLogger(): Logger = Logger.getInstance("pro.drabeno")
}
