/*
 * Wraps a Kotlin function as a Callable. Once the application is disposed, the function no longer
 * runs and the call returns null.
 */
package pro.drabeno;

import com.intellij.openapi.application.ApplicationManager;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class DisposeSafeCallable implements Callable {
    final Function0 function;

    DisposeSafeCallable(Function0 function) {
        this.function = function;
    }

    @Override
    public Object call() {
        // A disposed application yields null without invoking the function, so callers must accept
        // a null result.
        if (ApplicationManager.getApplication().isDisposed()) {
            return null;
        } else {
            Object result;
            try {
                result = this.function.invoke();
            } finally {
                // Clears the thread's interrupt flag after the function runs, even if it throws.
                // This keeps the flag from carrying over to later work on the same thread.
                Thread.interrupted();
            }

            return result;
        }
    }

    @Override
    public String toString() {
        return this.function.toString();
    }
}
