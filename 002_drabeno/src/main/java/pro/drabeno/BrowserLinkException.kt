/*
 * An execution error that doubles as a hyperlink listener, so links in its message open in the
 * system browser.
 */
package pro.drabeno

import com.intellij.execution.ExecutionException
import com.intellij.ide.BrowserUtil
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

internal class BrowserLinkException(message: String, cause: Throwable? = null) : ExecutionException(message, cause), HyperlinkListener {
    override fun hyperlinkUpdate(e: HyperlinkEvent) {
        // Hover events are ignored, so only a click opens the link.
        if (e.eventType != HyperlinkEvent.EventType.ACTIVATED) return
        BrowserUtil.browse(e.url)
    }
}
