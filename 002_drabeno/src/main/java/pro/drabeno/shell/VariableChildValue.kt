/*
 * Shows one element of an array variable in the debugger, named by its index or key.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.frame.XNamedValue
import com.intellij.xdebugger.frame.XValueNode
import com.intellij.xdebugger.frame.XValuePlace

/** An element of an array variable, by its index or key. */
class VariableChildValue(private val parentName: String, private val element: Pair<String, String>, private val parent: DebugVariable) :
    XNamedValue(element.first) {
    /**
     * For parentName arr and key 2, the expression is ${arr[2]}.
     */
    override fun getEvaluationExpression(): String = "\${$parentName[${element.first}]}"

    override fun computePresentation(node: XValueNode, place: XValuePlace) {
        // A new DebugVariable holds the element's value and keeps the parent's source path.
        node.setPresentation(null, VariablePresentation(DebugVariable(element.first, element.second, "", null, parent.sourcePath)), false)
    }
}
