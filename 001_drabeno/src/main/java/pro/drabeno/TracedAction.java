/*
 * Wraps every invocation of an IDE action in a telemetry span. The final actionPerformed starts a
 * span from this action's tracer and runs the subclass's runAction inside it through
 * SpanSupport.runInSpan.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import io.opentelemetry.api.trace.Span;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public abstract class TracedAction extends AnAction {
    public abstract void runAction(@NotNull AnActionEvent var1);

    @Override
    public final void actionPerformed(@NotNull AnActionEvent event) {
        Span span = TelemetryHub.INSTANCE.getTracer((AnAction) this).startSpan();
        // The lambda ignores the active span it receives and only forwards the event.
        SpanSupport.runInSpan(span, null, activeSpan -> {
            runAction(event);
            return Unit.INSTANCE;
        }, 1, null);
    }
}
