/*
 * Assigns the typed expression to the edited variable through the owning process's context loader,
 * as a suspend function, and reports the outcome to the modification callback.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.XExpression
import com.intellij.xdebugger.frame.XValueModifier
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Assigns the typed text to the variable in the stopped frame. */
class ShellModifier(
    private val modifier: ValueEditorModifier,
    private val expression: XExpression,
    private val callback: XValueModifier.XModificationCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val process = ValueEditorModifier.getOwner(modifier)
        val name = ValueEditorModifier.getValueData(modifier).variableName()
        try {
            val complaint = process.contextLoader().assign(name, expression.expression)
            // An empty complaint from assign counts as success; any other text is reported as the
            // error.
            if (complaint.isEmpty()) callback.valueModified() else callback.errorOccurred(complaint)
        } catch (e: ShellException) {
            callback.errorOccurred(e.message ?: "")
        }
    }
}
