/*
 * Message-only ShellException; the message defaults to a companion constant, and the cause stays
 * null.
 */
package pro.drabeno.shell

class ShellMessageException(message: String? = DEFAULT_MESSAGE) : ShellException(message = message) {
    companion object {
        private val DEFAULT_MESSAGE = ""
    }
}
