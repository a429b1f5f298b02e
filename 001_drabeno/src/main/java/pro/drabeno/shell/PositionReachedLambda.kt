/*
 * Reloads the frames, suspends them, then reports the stopped position to the debugger session, in
 * that order, each time it is invoked.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.frame.XSuspendContext

class PositionReachedLambda(private val projectService: BashProjectService, private val suspendContext: XSuspendContext?) {
    suspend operator fun invoke() {
        val projectService = projectService

        projectService.frameContextLoader().loadFrames(true)
        projectService.suspendContext().suspendFrames()
        // Falls back to the service's suspend context when the constructor got null.
        projectService.session.positionReached(suspendContext ?: projectService.suspendContext())
    }

}
