package pro.drabeno.shell.runConfig;

import com.intellij.openapi.diagnostic.Logger;

/** The log of the run configuration's target resolving. */
final class TargetHelper {
    private static final Logger LOG = Logger.getInstance(TargetHelper.class);

    private TargetHelper() {
    }

    static Logger getLogger() {
        return LOG;
    }
}
