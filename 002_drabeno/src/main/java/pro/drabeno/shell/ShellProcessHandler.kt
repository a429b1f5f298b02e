package pro.drabeno.shell

import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessHandler
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.openapi.util.Key
import java.io.IOException
import java.nio.charset.Charset

/**
 * Connects a debugger back-end's process to its command line: the process's standard output goes to the listener in
 * pieces as it comes, its other output as whole text; commands are written to its input in the charset.
 */
class ShellProcessHandler(
    commandLine: ShellCommandLine,
    private val processHandler: ProcessHandler,
    private val charset: Charset,
    private val listener: OutputListener,
) : ShellProcessAdapter {
    private val processListener = object : ProcessListener {
        override fun onTextAvailable(event: ProcessEvent, outputType: Key<*>) {
            if (outputType == ProcessOutputTypes.STDOUT) listener.printText(event.text) else listener.flushLine(event.text)
        }
    }

    init {
        processHandler.addProcessListener(processListener)
        commandLine.adapter = this
    }

    override fun writeInput(input: String) {
        val stream = processHandler.processInput ?: throw AbortException()
        try {
            stream.write("$input\n".toByteArray(charset))
            stream.flush()
        } catch (e: IOException) {
            throw AbortException()
        }
    }

    override fun dispose() = processHandler.removeProcessListener(processListener)
}
