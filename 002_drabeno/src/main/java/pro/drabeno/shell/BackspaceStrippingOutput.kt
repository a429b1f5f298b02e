/*
 * Decodes ANSI escapes in printed text and applies backspaces before forwarding to the wrapped
 * listener; other calls pass straight through.
 */
package pro.drabeno.shell

import com.intellij.execution.process.AnsiEscapeDecoder
import com.intellij.execution.process.ProcessOutputType

class BackspaceStrippingOutput(
  private val delegate: OutputListener,
) : OutputListener {

  private val ansiDecoder = AnsiEscapeDecoder()

  override fun getTitle(): String = delegate.getTitle()

  override fun runOnDispose(runnable: Runnable): Unit = delegate.runOnDispose(runnable)

  override fun flushLine(s: String): Unit = delegate.flushLine(s)

  override fun printText(s: String) {
    // Chunks are stripped separately, so a backspace cannot erase text from an earlier chunk.
    ansiDecoder.escapeText(s, ProcessOutputType.STDOUT) { decoded, _ ->
      delegate.printText(decoded.stripBackspaces())
    }
  }

  // Removes each backspace together with the character before it.
  private fun String.stripBackspaces(): String {
    var result = this
    var i = result.indexOf('\b')
    while (i > 0) {
      result = result.removeRange(i - 1, i + 1)
      // Resuming at i - 1 handles runs: "ab\b\b" becomes "a\b", then "".
      i = result.indexOf('\b', i - 1)
    }
    return result
  }
}
