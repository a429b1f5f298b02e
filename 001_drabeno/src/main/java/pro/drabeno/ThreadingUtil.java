/*
 * Helpers that run a block under the platform's threading rules and return its result.
 */
package pro.drabeno;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;

import kotlin.jvm.functions.Function0;

public final class ThreadingUtil {
    /**
     * When the current thread already has read access, the block runs inline. Otherwise it runs
     * inside a read action that ReadAction.compute acquires.
     */
    public static final <T> T runInReadAction(Function0<? extends T> block) {
        Application application = ApplicationManager.getApplication();
        if (application.isReadAccessAllowed()) {
            return (T) block.invoke();
        }
        return ReadAction.compute(block::invoke);
    }

    /**
     * On the event dispatch thread the block runs under a modal progress dialog with the given
     * title; false makes it non-cancellable and the call waits for the result. On any other thread
     * the block runs through runInReadAction instead.
     */
    public static final <T> T runWithProgress(Project project, String title, Function0<? extends T> block) {
        Application application = ApplicationManager.getApplication();
        if (application.isDispatchThread()) {
            return ProgressManager.getInstance().runProcessWithProgressSynchronously(block::invoke, title, false, project);
        }
        return ThreadingUtil.runInReadAction(block);
    }
}
