package pro.drabeno;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;

public final class ThreadAssertions {
    public static final ThreadAssertions INSTANCE = new ThreadAssertions();

    private ThreadAssertions() {
    }

    /**
     * Asserts that the current thread is not the dispatch thread.
     */
    public static final void assertNonDispatchThread() {
        Application application = ApplicationManager.getApplication();
        application.assertIsNonDispatchThread();
    }

    /**
     * Asserts that no read access is held off the dispatch thread; skipped in unit tests from build 251 on.
     */
    public static final void assertNoReadAccess() {
        Application application = ApplicationManager.getApplication();
        if (application.isDispatchThread()) {
            return;
        }

        if (application.isUnitTestMode() && ApplicationInfo.getInstance().getBuild().getBaselineVersion() >= 251) {
            return;
        }
        application.assertReadAccessNotAllowed();
    }
}
