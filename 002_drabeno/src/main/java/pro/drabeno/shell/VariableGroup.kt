package pro.drabeno.shell

import com.intellij.xdebugger.frame.XCompositeNode
import com.intellij.xdebugger.frame.XValueChildrenList
import com.intellij.xdebugger.frame.XValueGroup

/** The local variables of a frame, shown as one group above the globals. */
class VariableGroup(private val process: DebugProcess, private val variables: List<DebugVariable>) : XValueGroup("local") {
    override fun computeChildren(node: XCompositeNode) {
        val values = XValueChildrenList(variables.size)
        variables.forEach { values.add(it.variableName(), ShellDebugValue(process, it)) }
        node.addChildren(values, true)
    }
}
