/*
 * On debug session stop, disposes the given Disposable, but only if the shared flag is set at that
 * moment. The AtomicBoolean is held by reference, so its owner decides the outcome by setting it
 * before the stop arrives.
 */
package pro.drabeno.shell;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.xdebugger.XDebugSessionListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DisposeOnStopListener implements XDebugSessionListener {

	final AtomicBoolean disposed;
	final Disposable disposable;

	DisposeOnStopListener(AtomicBoolean disposed, Disposable disposable) {
		this.disposed = disposed;
		this.disposable = disposable;
	}

	public void sessionStopped() {
		if (this.disposed.get()) {
			Disposer.dispose(this.disposable);
		}

	}
}
