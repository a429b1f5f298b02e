/*
 * A ShellException that also carries the platform's ControlFlowException marker; message defaults
 * to a companion constant.
 */
package pro.drabeno.shell

import com.intellij.openapi.diagnostic.ControlFlowException

class ShellControlFlowException(
    message: String? = DEFAULT_MESSAGE,
    cause: Throwable? = null
) : ShellException(message = message, cause = cause), ControlFlowException {

    companion object {
        private val DEFAULT_MESSAGE = ""
    }

}
