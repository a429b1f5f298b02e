/*
 * Open unchecked base that the other shell exceptions extend; cause is optional.
 */
package pro.drabeno.shell

open class ShellException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
