package pro.drabeno.shell

import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessHandler
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pro.drabeno.shell.runConfig.ShellConstants
import java.nio.charset.Charset

/**
 * The debugger's command channel, on the back-end's process state ([ShellProcessState]): the process's output goes
 * through its adapter to the replies channel, each reply framed by the start and end marker lines; the rest is the
 * script's own output, as the state's output filter shows it. It loads the frames (backtrace), the variables through
 * [ShellOutputProcessor] (info locals, info globals), evaluates (print) and assigns (eval).
 */
class FrameContextLoader : Disposable {
    private val state = ShellProcessState(ShellConstants)
    private val replies = Channel<String>(Channel.UNLIMITED)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val commandLine = state.commandLine

    val startMarker: String = state.options.getStartMarker()
    val endMarker: String = state.options.getEndMarker()

    /** The script's own output so far. */
    val output = StringBuffer()

    /** The frames of the last stop, top first. */
    @Volatile
    var frames: List<Frame> = emptyList()
        private set

    /** A frame of the backtrace: its function (null at the script's top level), file and 1-based line. */
    data class Frame(val function: String?, val file: String, val line: Int)

    /** A stop of the back-end: where it stopped, or the exit code the script ended with. */
    data class Stop(val file: String?, val line: Int, val exitCode: Int?)

    fun attach(handler: ProcessHandler, charset: Charset) {
        val adapter = state.createProcessAdapter(commandLine, handler, charset, replies)
        Disposer.register(this, adapter)
        Disposer.register(this, state)
        handler.addProcessListener(object : ProcessListener {
            override fun onTextAvailable(event: ProcessEvent, outputType: Key<*>) {
                output.append(if (outputType == ProcessOutputTypes.STDOUT) state.getOutputFilter().applyFilter(event.text) else event.text)
            }

            override fun processTerminated(event: ProcessEvent) {
                state.launch { replies.close() }
            }
        })
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Cancels the tasks that still wait for the back-end. */
    override fun dispose() = scope.cancel()

    /** The next reply of the back-end: the first stop, or the stop after a command that resumed the script. */
    suspend fun awaitReply(): String = replies.receiveCatching().getOrNull() ?: throw AbortException()

    /** Sends one command and waits for its reply. */
    suspend fun execute(command: String): String = commandLine.execute(command, replies)

    /** Loads the frames of the current stop. */
    suspend fun load(refresh: Boolean = false) {
        if (refresh || frames.isEmpty()) frames = parseBacktrace(execute("backtrace"))
        commandLine.variables = frames.firstOrNull()?.file
    }

    /** The local variables of a frame: the back-end lists those of the top frame only. */
    suspend fun loadLocals(level: Int): List<DebugVariable> = ShellOutputProcessor(commandLine, replies).readLines(level).fetch()

    /** The variables the script set at its top level, as they are visible at the stop. */
    suspend fun loadGlobals(): List<DebugVariable> = ShellOutputProcessor(commandLine, replies).openStream(false).fetch()

    /** The expression expanded as a double-quoted word in the stopped frame. */
    suspend fun evaluate(expression: String): String = execute("print $expression").removeSuffix("\n")

    /** Assigns the value to the variable in the stopped frame; gives the back-end's complaint, if any. */
    suspend fun assign(name: String, value: String): String =
        execute("eval $name='${value.replace("'", "'\\''")}'").trim()

    /** Sends a command that resumes the script (continue, next, step, finish) and gives where it stopped next. */
    suspend fun resume(command: String): Stop {
        frames = emptyList()
        return parseStop(execute(command))
    }

    companion object {
        private val STOP = Regex("""^\((.*):(\d+)\):$""", RegexOption.MULTILINE)
        private val TERMINATED = Regex("""Program terminated with exit code (\d+)\.""")
        private val TOP_FRAME = Regex("""^->0 in file `(.*)' at line (\d+)$""")
        private val CALLER = Regex("""^##\d+ (\S+) called from file `(.*)' at line (\d+)$""")

        fun parseStop(reply: String): Stop {
            STOP.find(reply)?.let { return Stop(it.groupValues[1], it.groupValues[2].toInt(), null) }
            return Stop(null, 0, TERMINATED.find(reply)?.groupValues?.get(1)?.toInt())
        }

        /** The frames of a backtrace: each caller line names the function of the frame above it and where it was called. */
        fun parseBacktrace(reply: String): List<Frame> {
            val positions = mutableListOf<Pair<String, Int>>()
            val functions = mutableListOf<String?>()
            for (line in reply.lines()) {
                TOP_FRAME.find(line)?.let { positions.add(it.groupValues[1] to it.groupValues[2].toInt()) }
                CALLER.find(line)?.let {
                    functions.add(it.groupValues[1])
                    positions.add(it.groupValues[2] to it.groupValues[3].toInt())
                }
            }
            return positions.mapIndexed { i, (file, line) -> Frame(functions.getOrNull(i), file, line) }
        }
    }
}
