/*
 * Fills a debugger tree node with the variables of one frame: the frame's own variables as one top
 * group, then, only for the top frame, each global that is not hidden. Each batch is added as
 * not-last. The finally block completes the node after an early return, a caught failure or an
 * abort.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.frame.XCompositeNode
import com.intellij.xdebugger.frame.XValueChildrenList

class ChildrenLoader(private val request: DebugContext, private val host: DebugProcessHost, private val node: XCompositeNode) {
    suspend fun load() {
        try {
            try {
                val vars = if (request.isTopFrame()) host.session().client().topFrameVariables() else host.session().client().frameVariables(request.frameIndex())
                if (vars.isNotEmpty()) {
                    node.addChildren(XValueChildrenList.topGroups(listOf(VariableValue(host.session(), vars))), false)
                }
            } catch (e: ShellMessageException) {
                // a failed frame query still lets the global variables load
            }
            // Lower frames show only their own variables; this return still passes through
            // finally.
            if (!request.isTopFrame()) return
            try {
                for (page in host.session().client().globalVariables()) {
                    // A global is skipped only when show-all is off and its name is a key in the
                    // hidden map.
                    if (host.session().isShowAll() || !host.session().hiddenVariables().containsKey(page.name())) {
                        node.addChildren(XValueChildrenList.singleton(VariableNamedValue(host.session(), page)), false)
                    }
                }
            } catch (e: ShellMessageException) {
                // the node is completed in finally
            }
        } catch (e: AbortException) {
            // the node is completed in finally
        } finally {
            // Passing true marks the children as complete; without it the node would stay
            // unfinished.
            node.addChildren(XValueChildrenList.EMPTY, true)
        }
    }
}
