/*
 * Tells whether a Process is a pty4j pseudo-terminal process, either the Unix or the Windows
 * implementation.
 */
package pro.drabeno

import com.pty4j.unix.UnixPtyProcess
import com.pty4j.windows.WinPtyProcess

internal class PtyProcessChecker private constructor() {
    /**
     * Only instances of these two pty4j classes count; any other Process yields false.
     */
    private fun isPtyProcess(process: Process): Boolean = process is UnixPtyProcess || process is WinPtyProcess

    companion object {
        @JvmStatic
        fun PtyProcessChecker.isPtyProcessOf(process: Process): Boolean = isPtyProcess(process)
    }
}
