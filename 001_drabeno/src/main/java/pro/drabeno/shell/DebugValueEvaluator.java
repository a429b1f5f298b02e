/*
 * Supplies the debugger's full-value view with a page's text: evaluation finishes at once by
 * handing the callback the source page's value text.
 */
package pro.drabeno.shell;

import com.intellij.xdebugger.frame.XFullValueEvaluator;

public final class DebugValueEvaluator extends XFullValueEvaluator {
    private final ShellPage source;

    public DebugValueEvaluator(ShellPage source) {
        this.source = source;
    }

    public void startEvaluation(XFullValueEvaluator.XFullValueEvaluationCallback callback) {
        callback.evaluated(this.source.getValueText());
    }
}
