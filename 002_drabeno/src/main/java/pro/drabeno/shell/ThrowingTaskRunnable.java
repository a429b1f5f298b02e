/*
 * Wraps one target resolution as a ThrowableRunnable. run calls resolveTarget on the stored
 * MultiResolver with the stored session, the refresh flag and true.
 */
package pro.drabeno.shell;

import com.intellij.util.ThrowableRunnable;

public final class ThrowingTaskRunnable<T extends Throwable> implements ThrowableRunnable {

    final ResolveSession target;
    final MultiResolver multiResolver;
    final boolean refresh;

    public ThrowingTaskRunnable(MultiResolver multiResolver, ResolveSession resolveContext, boolean myRefresh) {
        this.multiResolver = multiResolver;
        this.target = resolveContext;
        this.refresh = myRefresh;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException unless the session is also a ResolveInput.
        multiResolver.resolveTarget((ResolveInput) target, refresh, true);
    }
}
