package pro.drabeno.shell

import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessHandler
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Key
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.OutputStream
import java.nio.charset.Charset

/**
 * The debugger's command channel: writes bashdb commands to the back-end's input and reads its replies, each framed
 * by the start and end marker lines, from its output; the rest of the output is the script's own. It loads the
 * frames (backtrace), the variables (info locals, info globals), evaluates (print) and assigns (eval).
 */
class FrameContextLoader(val startMarker: String = "<bashdb>", val endMarker: String = "</bashdb>") : Disposable {
    private val replies = Channel<String>(Channel.UNLIMITED)
    private val commands = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var input: OutputStream? = null
    private var charset: Charset = Charset.defaultCharset()
    private val pending = StringBuilder()
    private var reply: StringBuilder? = null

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
        this.input = handler.processInput
        this.charset = charset
        handler.addProcessListener(object : ProcessListener {
            override fun onTextAvailable(event: ProcessEvent, outputType: Key<*>) {
                if (outputType == ProcessOutputTypes.STDOUT) read(event.text) else output.append(event.text)
            }

            override fun processTerminated(event: ProcessEvent) {
                replies.close()
            }
        })
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Cancels the tasks that still wait for the back-end. */
    override fun dispose() = scope.cancel()

    @Synchronized
    private fun read(text: String) {
        pending.append(text)
        var end = pending.indexOf("\n")
        while (end >= 0) {
            val line = pending.substring(0, end).removeSuffix("\r")
            pending.delete(0, end + 1)
            val current = reply
            when {
                current == null && line == startMarker -> reply = StringBuilder()
                current != null && line == endMarker -> {
                    replies.trySend(current.toString())
                    reply = null
                }
                current != null -> current.append(line).append('\n')
                else -> output.append(line).append('\n')
            }
            end = pending.indexOf("\n")
        }
    }

    /** The next reply of the back-end: the first stop, or the stop after a command that resumed the script. */
    suspend fun awaitReply(): String = replies.receiveCatching().getOrNull() ?: throw AbortException()

    /** Sends one command and waits for its reply. */
    suspend fun execute(command: String): String = commands.withLock {
        val stream = input ?: throw AbortException()
        try {
            stream.write("$command\n".toByteArray(charset))
            stream.flush()
        } catch (e: java.io.IOException) {
            throw AbortException()
        }
        awaitReply()
    }

    /** Loads the frames of the current stop. */
    suspend fun load(refresh: Boolean = false) {
        if (refresh || frames.isEmpty()) frames = parseBacktrace(execute("backtrace"))
    }

    /** The local variables of a frame: the back-end lists those of the top frame only. */
    suspend fun loadLocals(level: Int): List<DebugVariable> {
        if (level != 0) throw ResolveException("only the top frame's variables can be listed")
        return parseDeclarations(execute("info locals"), frames.firstOrNull()?.file)
    }

    /** The variables the script set at its top level, as they are visible at the stop. */
    suspend fun loadGlobals(): List<DebugVariable> = parseDeclarations(execute("info globals"), frames.firstOrNull()?.file)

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
        private val DECLARATION = Regex("""^declare -(\S+) ([A-Za-z_][A-Za-z0-9_]*)(?:=(.*))?$""")
        private val ELEMENT = Regex("""\[([^\]]*)\]=("(?:[^"\\]|\\.)*")""")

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

        /** The variables of declare -p lines: scalars by their quoted value, arrays by their elements. */
        fun parseDeclarations(reply: String, sourcePath: String?): List<DebugVariable> = reply.lines().mapNotNull { line ->
            val match = DECLARATION.find(line) ?: return@mapNotNull null
            val (attributes, name, value) = match.destructured
            val array = attributes.contains('a') || attributes.contains('A')
            if (array && value.startsWith("(")) {
                val elements = ELEMENT.findAll(value).map { it.groupValues[1] to unquote(it.groupValues[2]) }.toList()
                DebugVariable(name, value, attributes.trim('-'), elements, sourcePath)
            } else {
                DebugVariable(name, if (match.groups[3] == null) null else unquote(value), attributes.trim('-'), null, sourcePath)
            }
        }

        /** The text of a double-quoted declare value. */
        private fun unquote(value: String): String {
            if (!value.startsWith("\"") || !value.endsWith("\"") || value.length < 2) return value
            val text = StringBuilder()
            var i = 1
            while (i < value.length - 1) {
                if (value[i] == '\\' && i + 1 < value.length - 1) i++
                text.append(value[i++])
            }
            return text.toString()
        }
    }
}
