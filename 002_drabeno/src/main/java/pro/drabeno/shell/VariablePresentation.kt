package pro.drabeno.shell

import com.intellij.xdebugger.frame.presentation.XValuePresentation

/** A variable's value as text; its declare attributes (array, integer, exported...) as its type. */
class VariablePresentation(private val variable: DebugVariable) : XValuePresentation() {
    override fun getType(): String? = variable.attributes.ifEmpty { null }

    override fun renderValue(renderer: XValueTextRenderer) {
        val value = variable.getValue()
        if (value == null || variable.hasChildren()) renderer.renderValue(value ?: "") else renderer.renderStringValue(value)
    }
}
