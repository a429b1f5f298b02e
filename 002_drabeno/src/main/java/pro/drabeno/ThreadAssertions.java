/*
 * Singleton wrapper around application thread checks, used to assert that code runs off the
 * dispatch thread or without read access.
 */
package pro.drabeno;

import com.intellij.openapi.application.ApplicationManager;

public final class ThreadAssertions {
    public static final ThreadAssertions INSTANCE = new ThreadAssertions();
    private ThreadAssertions() {}

    public final void assertNotDispatchThread() {
        ApplicationManager.getApplication().assertIsNonDispatchThread();
    }

    public final void assertNotReadAccess() {
        // On the dispatch thread the read-access check is skipped, so this method never fails
        // there.
        if (!ApplicationManager.getApplication().isDispatchThread()) {
            ApplicationManager.getApplication().assertReadAccessNotAllowed();
        }
    }
}
