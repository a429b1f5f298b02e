/*
 * Singleton that supplies progress indicators with fallbacks: the global indicator or a silent
 * one, and a target-execution indicator built from the current thread's indicator or the empty
 * one.
 */
package pro.drabeno;

import com.intellij.execution.target.TargetProgressIndicator;
import com.intellij.execution.target.TargetProgressIndicatorAdapter;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;

public final class ProgressIndicators {
    public final ProgressIndicator getGlobalIndicator() {
        ProgressIndicator progressindicator;
        return (progressindicator = ProgressManager.getGlobalProgressIndicator()) != null ? progressindicator : SilentProgressIndicator.instance;
    }

    public final TargetProgressIndicator getTargetIndicator() {
        ProgressIndicator progressindicator = ProgressManager.getInstance().getProgressIndicator();
        // Wraps the current indicator in TargetProgressIndicatorAdapter; when none is active,
        // TargetProgressIndicator.EMPTY is returned.
        return (TargetProgressIndicator) (progressindicator != null ? new TargetProgressIndicatorAdapter(progressindicator) : TargetProgressIndicator.EMPTY);
    }

    public static final ProgressIndicators instance = new ProgressIndicators();

    private ProgressIndicators() {}
}
