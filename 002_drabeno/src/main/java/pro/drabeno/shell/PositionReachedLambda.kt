package pro.drabeno.shell

import com.intellij.xdebugger.frame.XSuspendContext

/** Loads the debugger state and reports the reached position, falling back to the process's own suspend context. */
internal class PositionReachedLambda(private val owner: ShellDebugProcess, private val context: XSuspendContext?) :
    suspend () -> Unit {

    override suspend fun invoke() {
        owner.contextLoader().load()
        owner.suspendContext.refresh()
        val actualContext = this.context ?: owner.suspendContext as XSuspendContext
        owner.session.positionReached(actualContext)
    }
}
