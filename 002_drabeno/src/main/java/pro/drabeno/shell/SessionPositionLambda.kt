package pro.drabeno.shell

import com.intellij.xdebugger.frame.XSuspendContext

class SessionPositionLambda(
    private val owner: ShellDebugProcess,
    private val suspendContext: XSuspendContext?
) {
    suspend fun invoke() {
        owner.contextLoader().load(true)
        owner.currentSuspendContext().resumeStack()
        // Without an explicit context, the process's current one is reported
        owner.session.positionReached(suspendContext ?: owner.currentSuspendContext())
    }
}
