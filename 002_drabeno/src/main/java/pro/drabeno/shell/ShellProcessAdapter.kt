package pro.drabeno.shell

import com.intellij.openapi.Disposable

/** The connection to a debugger back-end's process: commands go to its input. */
interface ShellProcessAdapter : Disposable {
    /** Writes one command line to the back-end's input; [AbortException] when the process takes no more input. */
    fun writeInput(input: String)
}
