/*
 * When invoked, posts a DebugNotifier notification to the debug session's project, built by
 * Messages.message from a template and a shared string reference.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.XDebugSession
import kotlin.jvm.internal.Ref
import pro.drabeno.Messages

internal class ShowSessionMessage(private val session: XDebugSession, private val message: Ref.ObjectRef<String>) : () -> Unit {
    companion object {
        private val messageTemplate = "\uecd6忹\u1cee倛覾≏ҒỖ"
    }

    fun showMessage() {
        val project = session.project
        // The Ref is read here at call time, so the latest stored text is shown.
        DebugNotifier.showNotification(project, Messages.message(messageTemplate, message.element))
    }

    override fun invoke() {
        showMessage()
    }
}
