/*
 * Runs the owning inspection's checkCommand on each visited simple named command, reporting
 * through the holder given at construction. If createSpan yields a span for the session, the check
 * runs with that span made current, and the resulting scope is closed afterwards. Otherwise the
 * check runs directly.
 */
package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;

import io.opentelemetry.api.trace.Span;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;

public final class SimpleNamedCommandInspectionVisitor extends ShellElementVisitor {
    final SimpleNamedCommandInspection this$0;
    final LocalInspectionToolSession session;
    final ProblemsHolder holder;

    @Override
    public void visitSimpleNamedCommand(ShellModelView shellModelView) {
        // runs the check inside a tracing span when one is available
        Span span = ShellInspectionBase.createSpan((ShellInspectionBase) this.this$0, this.session);
        // With no span, the check runs with no tracing context made current.
        if (span == null) {
            SimpleNamedCommandInspection.checkCommand(this.this$0, this.holder, shellModelView);
            return;
        }
        // The scope from makeCurrent is closed in finally, restoring the prior context even when
        // checkCommand throws; the recorded error lets closeFinally keep it as the primary
        // exception.
        AutoCloseable closeable = (AutoCloseable) span.makeCurrent();
        Throwable error = null;
        try {
            AutoCloseable it = closeable;
            SimpleNamedCommandInspection.checkCommand(this.this$0, this.holder, shellModelView);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            AutoCloseableKt.closeFinally(closeable, error);
        }
    }

    SimpleNamedCommandInspectionVisitor(SimpleNamedCommandInspection simpleNamedCommandInspection, LocalInspectionToolSession localInspectionToolSession, ProblemsHolder problemsHolder) {
        this.this$0 = simpleNamedCommandInspection;
        this.session = localInspectionToolSession;
        this.holder = problemsHolder;
    }
}
