/*
 * Runs a Kotlin block on the IntelliJ event dispatch thread and waits for it to finish. If the
 * caller is already on that thread, the block runs inline; otherwise it goes through invokeAndWait
 * with the default modality state. runOnEdtWithResult wraps the block so its return value lands in
 * a Ref, which is read after runOnEdt returns. Errors thrown inside the dispatched task are
 * captured and rethrown on the calling thread as the same Throwable.
 */
package pro.drabeno;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Ref;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EdtRunner {
    public static final void runOnEdt(Function0<Unit> block) {
        Application application;
        try {
            application = ApplicationManager.getApplication();
            if (application == null) {
                throw new IllegalStateException(applicationMissingMessage);
            }
        } catch (IllegalStateException e) {
            throw unwrapState(e);
        };
        try {
            // On the dispatch thread the block runs directly, and its exceptions propagate to the
            // caller unchanged.
            if (application.isDispatchThread()) {
                block.invoke();
                return;
            }
        } catch (IllegalStateException e) {
            throw unwrapState(e);
        };
        // The task stores any Throwable here instead of letting it escape invokeAndWait, so the
        // caller can rethrow the original error.
        Ref errorBox = new Ref();
        Runnable task = () -> { runCapturingErrors(block, errorBox); };

        try {
            application.invokeAndWait(task, ModalityState.defaultModalityState());
            if (errorBox.get() != null) {
                // rethrowUnchecked always throws through an unchecked generic cast, so checked
                // exceptions pass through as-is and the outer throw is never reached.
                throw rethrowUnchecked((Throwable) errorBox.get());
            }
        } catch (IllegalStateException e) {
            throw unwrapState(e);
        }
    }

    public static final <T> T runOnEdtWithResult(Function0<? extends T> block) {
        Ref resultRef = new Ref();
        runOnEdt((Function0) (() -> { storeResult(resultRef, block); return Unit.INSTANCE; }));
        return (T) resultRef.get();
    }

    private static final void runCapturingErrors(Function0 block, Ref errorBox) {
        try {
            block.invoke();
        } catch (Throwable error) {
            errorBox.set(error);
        }
    }

    private static final Unit storeResult(Ref resultRef, Function0 block) {
        resultRef.set(block.invoke());
        return Unit.INSTANCE;
    }

    private static IllegalStateException unwrapState(IllegalStateException e) {
        return e;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    private static final String applicationMissingMessage;
    static {
        char[] chars = "".toCharArray();
        for(int i1 = 0; i1 < chars.length; i1++) {
            chars[i1] = (char) (chars[i1] ^ 4 ^ (i1 % 7 != 0 ? i1 % 7 != 1 ? i1 % 7 != 2 ? i1 % 7 != 3 ? i1 % 7 != 4 ? i1 % 7 != 5 ? 32 : 108 : 108 : 22 : 87 : 49 : 76));
        }

        applicationMissingMessage = new String(chars).intern();
    }
}
