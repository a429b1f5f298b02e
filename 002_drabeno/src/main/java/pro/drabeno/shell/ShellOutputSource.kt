package pro.drabeno.shell

/**
 * The end of a back-end's output: replies, each framed by the start and the end marker line, go to [onReply]; every
 * other line, and each line given whole, is the script's own and goes to [onOutput].
 */
class ShellOutputSource @JvmOverloads constructor(
    private val startMarker: String,
    private val endMarker: String,
    private val onReply: (String) -> Unit,
    private val onOutput: (String) -> Unit = {},
) : OutputListener {
    private val pending = StringBuilder()
    private var reply: StringBuilder? = null

    override fun getTitle(): String = startMarker

    /** The source holds nothing that outlives it: the runnable runs at once. */
    override fun runOnDispose(runnable: Runnable) = runnable.run()

    override fun flushLine(s: String) = onOutput(s)

    @Synchronized
    override fun printText(s: String) {
        pending.append(s)
        var end = pending.indexOf("\n")
        while (end >= 0) {
            val line = pending.substring(0, end).removeSuffix("\r")
            pending.delete(0, end + 1)
            val current = reply
            when {
                current == null && line == startMarker -> reply = StringBuilder()
                current != null && line == endMarker -> {
                    onReply(current.toString())
                    reply = null
                }
                current != null -> current.append(line).append('\n')
                else -> onOutput(line + "\n")
            }
            end = pending.indexOf("\n")
        }
    }
}
