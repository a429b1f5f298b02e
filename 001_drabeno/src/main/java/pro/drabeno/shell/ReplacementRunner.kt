package pro.drabeno.shell

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.process.OSProcessHandler
import com.intellij.formatting.service.AsyncDocumentFormattingService
import com.intellij.formatting.service.AsyncFormattingRequest
import com.intellij.openapi.util.TextRange
import java.time.Instant

/**
 * Runs an external formatter over a range of a request's text: the range goes to the program's standard input, and
 * a [RangeReplacingProcessListener] puts its output in place of the range and hands the result to the request.
 */
class ReplacementRunner(
    private val request: AsyncFormattingRequest,
    private val commandLine: GeneralCommandLine,
    private val range: TextRange,
) : AsyncDocumentFormattingService.FormattingTask {
    private var handler: OSProcessHandler? = null

    override fun run() {
        val text = request.documentText
        val started = OSProcessHandler(commandLine)
        handler = started
        started.addProcessListener(RangeReplacingProcessListener(text, range, this, Instant.now()))
        started.startNotify()
        started.processInput.use { it.write(range.substring(text).toByteArray(commandLine.charset)) }
    }

    override fun cancel(): Boolean {
        handler?.destroyProcess()
        return true
    }

    companion object {
        /** The request whose text the runner formats. */
        @JvmStatic
        fun callbackOf(runner: ReplacementRunner): AsyncFormattingRequest = runner.request
    }
}
