/*
 * Disposes the given service's disposable as a task and reports the outcome through a promise.
 * Failures inside the dispose call are logged at debug level and swallowed, so the promise still
 * resolves normally. Only a throwable escaping that inner handling rejects it, such as one from
 * fetching the disposable or from logging.
 */
package pro.drabeno.shell;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Disposer;

import kotlin.Unit;

import org.jetbrains.concurrency.AsyncPromise;

public final class AsyncDisposeRunnable implements Runnable {

    final AsyncPromise promise;
    final BashProjectService service;

    public AsyncDisposeRunnable(AsyncPromise asyncPromise, BashProjectService bashProjectService) {
        promise = asyncPromise;
        service = bashProjectService;
    }

    @Override
    public final void run() {
        // The outer catch returns after setError, so each run completes the promise either with an
        // error or with Unit, never both.
        Unit result;
        try {
            try {
                Disposer.dispose((Disposable) service.getDisposable());
            } catch (Exception e) {
                Logger logger = Logs.getLogger();
                String message = logCategory;
                logger.debug(message, (Throwable) e);
            }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            promise.setError(e);
            return;
        }
        promise.setResult(result);
    }

    /**
     * Passed as the debug message when disposal fails; built once in the static block below.
     */
    private static final String logCategory;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // the message is stored XOR-encoded
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 68;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 111;
                    break;
                case 4:
                    mask = 102;
                    break;
                case 5:
                    mask = 64;
                    break;
                default:
                    mask = 96;
                    break;
            }
            // The key for each position is the mask picked by index modulo 7, XORed with 40; for
            // index 8 that is 68 ^ 40.
            chars[index] = (char) (chars[index] ^ (40 ^ mask));
            index++;
        } while (index < chars.length);
        logCategory = new String(chars).intern();
    }
}
