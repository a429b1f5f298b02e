package pro.drabeno.shell

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The command line of a debugger back-end: one command at a time goes through the connected [adapter], and its
 * reply is the next that comes on the given channel.
 */
class ShellCommandLine(val runState: ShellRunState) {
    private val lock = Mutex()

    /** The connection to the back-end's process, once it started. */
    @Volatile
    var adapter: ShellProcessAdapter? = null

    /** The file the back-end stopped in: the variables it lists at the stop are that file's. */
    @Volatile
    var variables: String? = null

    /** Sends the command and waits for its reply; [AbortException] once the back-end is gone. */
    suspend fun execute(command: String, replies: ReceiveChannel<String>): String = lock.withLock {
        (adapter ?: throw AbortException()).writeInput(command)
        replies.receiveCatching().getOrNull() ?: throw AbortException()
    }
}
