/*
 * Singleton that hands out a progress indicator. It uses ProgressManager's global indicator when
 * there is one and GlobalProgressFallback.INSTANCE otherwise, so callers don't have to handle the
 * null case themselves.
 */
package pro.drabeno;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;

import pro.drabeno.shell.ShellException;

public final class ProgressIndicators {
    public static final ProgressIndicators INSTANCE = new ProgressIndicators();

    private ProgressIndicators() {
    }

    public ProgressIndicator getProgressIndicator() {
        try {
            ProgressIndicator progressIndicator = ProgressManager.getGlobalProgressIndicator();
            if (progressIndicator == null) {
                // The fallback object must implement ProgressIndicator, or this cast throws
                // ClassCastException.
                progressIndicator = (ProgressIndicator) GlobalProgressFallback.INSTANCE;
            }

            return progressIndicator;
        } catch (ShellException throwable) {
            // The same exception is rethrown unchanged.
            throw throwOOP2(throwable);
        }
    }

    private static ShellException throwOOP2(ShellException throwable) {
        return throwable;
    }
}
