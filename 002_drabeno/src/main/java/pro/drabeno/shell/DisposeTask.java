/*
 * Runs as a task that disposes a shell debug process's disposable and settles the given promise.
 * An exception thrown during disposal is logged at debug level under logCategory and swallowed, so
 * the promise still resolves with Unit. The promise is rejected only when a Throwable escapes that
 * inner handler.
 */
package pro.drabeno.shell;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import kotlin.Unit;

import org.jetbrains.concurrency.AsyncPromise;

public final class DisposeTask implements Runnable {
    private static final String logCategory;
    final ShellDebugProcess debugProcess;
    final AsyncPromise promise;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // every character is XOR-ed with the key and a mask that depends on its position
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 96;
                    break;
                case 1:
                    mask = 87;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 37;
                    break;
                case 4:
                    mask = 125;
                    break;
                case 5:
                    mask = 113;
                    break;
                default:
                    mask = 54;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (20 ^ mask));
            index++;
        }
        logCategory = new String(chars).intern();
    }

    public DisposeTask(AsyncPromise promise, ShellDebugProcess debugProcess) {
        this.promise = promise;
        this.debugProcess = debugProcess;
    }

    /**
     * Exactly one of setError or setResult is called on each run.
     */
    @Override
    public final void run() {
        Unit result;
        try {
            try {
                Disposer.dispose(this.debugProcess.getDisposable());
            } catch (Exception e) {
                // The failure is logged but not passed on, so a partly failed disposal still
                // counts as done.
                LogHolder.getLogger().debug(logCategory, (Throwable) e);
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            this.promise.setError(th);
            return;
        }
        this.promise.setResult(result);
    }
}
