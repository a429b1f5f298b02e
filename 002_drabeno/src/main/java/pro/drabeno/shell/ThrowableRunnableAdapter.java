/*
 * Adapts a Kotlin no-argument function into an IntelliJ ThrowableRunnable. run just invokes it, so
 * anything it throws reaches the caller.
 */
package pro.drabeno.shell;

import com.intellij.util.ThrowableRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThrowableRunnableAdapter<T extends Throwable> implements ThrowableRunnable {

    final Function0<Unit> action;

    public ThrowableRunnableAdapter(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
