/*
 * Fills a debugger tree node for one stack frame: first a group holding the frame's locals, then,
 * if the frame has variables, each global that is not filtered out. A resolve failure skips only
 * its own part, while an abort skips everything left. The finally block closes the node in every
 * case.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.frame.XCompositeNode
import com.intellij.xdebugger.frame.XValueChildrenList

internal suspend fun BashValueProvider.loadChildren(frame: DebugStackFrame, node: XCompositeNode) {
    try {
        try {
            val scope = session.contextLoader().loadLocals(frame.level())
            val group = VariableGroup(session, scope)
            val children = XValueChildrenList.topGroups(listOf(group))
            node.addChildren(children, false)
        } catch (_: ResolveException) {
            // no-op
        }

        if (!frame.hasVariables()) {
            return
        }

        try {
            val variables = session.contextLoader().loadGlobals()
            for (element in variables) {
                val isVerbose = session.isVerbose()
                // In verbose mode, names in the ignored map are still shown.
                if (!isVerbose && session.ignoredNames().containsKey(element.name())) {
                    continue
                }

                node.addChildren(XValueChildrenList.singleton(ShellDebugValue(this.session, element)), false)
            }
        } catch (_: ResolveException) {
            // no-op
        }
    } catch (_: AbortException) {
        // no-op
    } finally {
        // The true flag marks the child list as complete, so the tree stops waiting even after an
        // abort.
        node.addChildren(XValueChildrenList.EMPTY, true)
    }
}
