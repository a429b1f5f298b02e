package pro.drabeno.shell

import com.intellij.formatting.service.AsyncFormattingRequest
import pro.drabeno.DrabeNoSettings

/** Reports a formatter's error to its request when the shfmt show-errors setting is on; else the text just stays. */
object ShellErrorReporter {
    @JvmStatic
    fun report(request: AsyncFormattingRequest, message: String) {
        if (DrabeNoSettings.getCurrentState().shfmtShowErrors) request.onError("shfmt", message.trim())
        else request.onTextReady(request.documentText)
    }
}
