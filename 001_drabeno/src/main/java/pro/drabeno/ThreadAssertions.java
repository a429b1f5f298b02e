package pro.drabeno;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.util.concurrency.ThreadingAssertions;

public final class ThreadAssertions {
    public static final ThreadAssertions INSTANCE = new ThreadAssertions();

    private ThreadAssertions() {
    }

    /**
     * Asserts that the current thread is not the dispatch thread.
     */
    public static final void assertNonDispatchThread() {
        Application application = ApplicationManager.getApplication();
        ThreadingAssertions.assertBackgroundThread();
    }

    /**
     * Asserts that no read access is held off the dispatch thread; skipped in unit tests from build 251 on.
     */
    public static final void assertNoReadAccess() {
        Application application = ApplicationManager.getApplication();
        if (application.isDispatchThread()) {
            return;
        }

        if (application.isUnitTestMode() && BuildNumber.currentVersion().getBaselineVersion() >= 251) {
            return;
        }
        if (application.isReadAccessAllowed()) throw new IllegalStateException("read access is not allowed here");
    }
}
