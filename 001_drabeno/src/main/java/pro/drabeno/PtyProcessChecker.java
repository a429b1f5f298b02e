/*
 * Decides whether a process runs attached to a pseudo-terminal, and whether that terminal may be
 * used, optionally gated by the global PTY support switch.
 */
package pro.drabeno;

import bashpro.pty4j.unix.UnixPtyProcess;
import bashpro.pty4j.windows.winpty.WinPtyProcess;

import com.intellij.execution.process.PtyBasedProcess;

import org.jetbrains.annotations.NotNull;

public final class PtyProcessChecker {
   @NotNull
   public static final PtyProcessChecker INSTANCE = new PtyProcessChecker();

   private PtyProcessChecker() {
   }

   public final boolean isPtyProcess(@NotNull Process process) {
      return process instanceof PtyBasedProcess && ((PtyBasedProcess)process).hasPty()
            || process instanceof UnixPtyProcess || process instanceof WinPtyProcess;
   }

   public final boolean isPtyProcessAllowed(@NotNull Process process, boolean strict) {
      // With strict false any PTY process passes. With strict true it also needs PtySupport
      // enabled, so a UnixPtyProcess with support off returns false.
      return this.isPtyProcess(process) && (!strict || PtySupport.INSTANCE.isEnabled());
   }
}
