package pro.drabeno.shell;

import com.intellij.util.ThrowableRunnable;

/**
 * Runs {@link FunctionResolver#processFile} for the given target with the resolver's current include setting.
 */
public final class ScopedRunnable<T extends Throwable> implements ThrowableRunnable<Throwable> {
    final FunctionResolver outer;
    final ResolveContext target;
    final boolean force;

    public ScopedRunnable(FunctionResolver parent, ResolveContext statement, boolean forced) {
        outer = parent;
        target = statement;
        force = forced;
    }

    @Override
    public final void run() {
        outer.processFile(target, force, outer.getIncludeEnabled());
    }
}
