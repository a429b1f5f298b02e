package pro.drabeno.shell;

import com.intellij.util.ThrowableRunnable;

/**
 * Wraps one resolveFileTraced call so it can be passed wherever a ThrowableRunnable is expected. T is
 * never used.
 */
public final class ThrowingTaskRunnable<T extends Throwable> implements ThrowableRunnable {

    final ResolveRequest target;
    final ShellPolyVariantReference multiResolver;
    final boolean refresh;

    public ThrowingTaskRunnable(ShellPolyVariantReference multiResolver, ResolveRequest resolveContext, boolean myRefresh) {
        this.multiResolver = multiResolver;
        this.target = resolveContext;
        this.refresh = myRefresh;
    }

    @Override
    public final void run() {
        multiResolver.resolveFileTraced(target, refresh, true);
    }
}
