package pro.drabeno.shell

import com.intellij.execution.process.ProcessHandler
import com.intellij.openapi.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pro.drabeno.shell.runConfig.ShellRunConfigParams
import java.nio.charset.Charset

/**
 * The state of a debug run's back-end process: its command line, the path mapping of the run, and the tasks that
 * hand its replies on, which run one at a time in the order they were launched.
 */
abstract class AbstractShellProcessState(private val settings: ShellRunConfigParams) : Disposable {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    val commandLine: ShellCommandLine by lazy { ShellCommandLine(getRunState()) }

    fun getSettings(): ShellRunConfigParams = settings

    abstract fun getOutputFilter(): ShellOutputFilter

    abstract fun getRunState(): ShellRunState

    /** Connects the back-end's process to the command line; its replies go to the channel. */
    abstract fun createProcessAdapter(commandLine: ShellCommandLine, processHandler: ProcessHandler, charset: Charset,
                                      channel: Channel<String>): ShellProcessAdapter

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    override fun dispose() = scope.cancel()
}
