package pro.drabeno;

import com.intellij.openapi.diagnostic.Logger;

/** What the new-project wizard and the structure view share. */
public final class ProjectWizardSupport {
    private ProjectWizardSupport() {
    }

    /** Notes in the debug log that a feature was used. */
    public static final class DebugEventReporter {
        private static final Logger LOG = Logger.getInstance(ProjectWizardSupport.class);

        private DebugEventReporter() {
        }

        public static void report() {
            LOG.debug("feature used");
        }
    }
}
