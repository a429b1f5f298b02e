/*
 * Interface for a closeable shell session: running and finished checks, an output stream, exit
 * listeners, raw input writing and a suspending execute call whose result is a String.
 */
package pro.drabeno.shell;

import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface ShellSession2 extends AutoCloseable {
    boolean isRunning();
    boolean isFinished();
    OutputStream getOutputStream();
    void addExitListener(Runnable exitListener);
    void writeInput(String input);
    Object execute(String input, String encoding, boolean real, String[] args, Continuation<? super String> continuation);
}
