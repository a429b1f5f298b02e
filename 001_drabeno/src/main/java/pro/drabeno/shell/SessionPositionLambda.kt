package pro.drabeno.shell

import com.intellij.xdebugger.frame.XSuspendContext

internal class SessionPositionLambda(val projectService: BashProjectService, private val suspendContext: XSuspendContext?) {

    suspend operator fun invoke() {
        projectService.positionBarrier().await()
        projectService.currentContext().suspendFrames()
        // without an explicit context the service's current one is reported
        projectService.session.positionReached(suspendContext ?: projectService.currentContext())
    }

}
