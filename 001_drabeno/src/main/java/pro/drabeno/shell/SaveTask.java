/*
 * Defers a save on a poly-variant reference as a ThrowableRunnable: run passes the stored request,
 * cast to ResolveTarget, and the recursive flag to save, with true as the third argument.
 */
package pro.drabeno.shell;

import com.intellij.util.ThrowableRunnable;

public final class SaveTask<T extends Throwable> implements ThrowableRunnable {

	final ShellPolyVariantReference reference;
	final ResolveRequest context;
	final boolean recursive;

	public SaveTask(ShellPolyVariantReference reference, ResolveRequest context, boolean recursive) {
		this.reference = reference;
		this.context = context;
		this.recursive = recursive;
	}

	@Override
	public final void run() {
		this.reference.save((ResolveTarget) context, recursive, true);
	}
}
