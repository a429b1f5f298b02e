/*
 * Wraps one deferred call to IncludeResolver.delegateProcess so it can run as a ThrowableRunnable.
 */
package pro.drabeno.shell;

import com.intellij.util.ThrowableRunnable;

/**
 * Runs {@link IncludeResolver#delegateProcess} for the given target with the resolver's current include setting.
 */
public final class ScopedRunnable<T extends Throwable> implements ThrowableRunnable<Throwable> {
    final IncludeResolver outer;
    final ResolveContext target;
    final boolean force;

    public ScopedRunnable(IncludeResolver parent, ResolveContext statement, boolean forced) {
        outer = parent;
        target = statement;
        force = forced;
    }

    @Override
    public final void run() {
        // The include setting is read from outer when run executes, not at construction. Target
        // must be a ResolveTarget, or the cast throws ClassCastException.
        IncludeResolver.delegateProcess(outer, (ResolveTarget) target, force, IncludeResolver.isIncludeEnabled(outer));
    }
}
