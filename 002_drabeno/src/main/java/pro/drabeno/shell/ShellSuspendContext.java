/*
 * Gives the debugger a suspend context with one execution stack built from the debug process, and
 * lets a coroutine load that stack's frames.
 */
package pro.drabeno.shell;

import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XSuspendContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ShellSuspendContext extends XSuspendContext {
    private final ShellExecutionStack executionStack;

    @Override
    public XExecutionStack getActiveExecutionStack() {
        return (XExecutionStack) this.executionStack;
    }

    public ShellSuspendContext(DebugProcess debugProcess) {
        this.executionStack = new ShellExecutionStack(debugProcess);
    }

    public final Object resumeStack(Continuation<? super Unit> var1) {
        try {
            Object result = this.executionStack.loadFrames(var1);
            // If loadFrames suspends, the marker is passed up so the caller suspends too.
            // Otherwise the result is dropped and Unit signals completion.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } catch (ShellException var3) {
            throw wrapException(var3);
        }
        return Unit.INSTANCE;
    }

    private static ShellException wrapException(ShellException exception) {
        return exception;
    }
}
