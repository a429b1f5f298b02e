/*
 * Debugger tree node for one shell variable, wrapping a DebugVariable descriptor and delegating to
 * helpers. computePosition supplies both source and inline positions. IconProvider and
 * VariablePresentation handle display, VariableChildValue wraps each child, and
 * ValueEditorModifier handles edits through the DebugProcess context. The node name and the
 * evaluation expression both derive from descriptor.variableName().
 */
package pro.drabeno.shell

import com.intellij.util.ThreeState
import com.intellij.xdebugger.frame.XCompositeNode
import com.intellij.xdebugger.frame.XInlineDebuggerDataCallback
import com.intellij.xdebugger.frame.XNamedValue
import com.intellij.xdebugger.frame.XNavigatable
import com.intellij.xdebugger.frame.XValueChildrenList
import com.intellij.xdebugger.frame.XValueModifier
import com.intellij.xdebugger.frame.XValueNode
import com.intellij.xdebugger.frame.XValuePlace

internal class ShellDebugValue(
    private val context: DebugProcess,
    val descriptor: DebugVariable,
    private val navigable: Boolean = true) : XNamedValue(descriptor.variableName()) {
    companion object {
        private val expressionPrefix = "ᓔᑝꮘᗫﴼᶰ࿀ءဂ"
    }

    override fun computeSourcePosition(navigatable: XNavigatable) {
        computePosition(this, false, navigatable)
    }

    override fun computeInlineDebuggerData(callback: XInlineDebuggerDataCallback): ThreeState {
        // The position reaches the IDE only through the callback lambda, while YES is returned
        // without waiting on it.
        computePosition(this, true) { callback.computed(it) }
        return ThreeState.YES
    }

    override fun getEvaluationExpression(): String {
        return "$expressionPrefix${descriptor.variableName()}}"
    }

    override fun canNavigateToSource(): Boolean {
        return navigable
    }

    override fun canNavigateToTypeSource(): Boolean {
        return false
    }

    override fun computePresentation(node: XValueNode, place: XValuePlace) {
        // Tooltips get no icon; every other place asks IconProvider for one.
        val icon = if (place == XValuePlace.TOOLTIP) null else IconProvider.INSTANCE.getVariableIcon(descriptor)
        node.setPresentation(icon, VariablePresentation(descriptor), descriptor.hasChildren())
    }

    override fun computeChildren(node: XCompositeNode) {
        // Children keep the order descriptor.children() yields, because the tree is told not to
        // re-sort them.
        node.setAlreadySorted(true)
        // A null child list becomes empty, so the node still receives an empty list marked last
        // and stops loading.
        val elements = descriptor.children() ?: emptyList()
        val values = XValueChildrenList(elements.size)
        elements.forEach { values.add(it.first, VariableChildValue(descriptor.variableName(), it, descriptor)) }
        node.addChildren(values, true)
    }

    override fun getModifier(): XValueModifier? {
        return ValueEditorModifier(context, descriptor)
    }
}
