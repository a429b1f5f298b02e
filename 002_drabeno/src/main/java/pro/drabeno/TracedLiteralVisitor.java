/*
 * Runs TracedInspectionHelper.checkElement on each literal and variable declaration, wrapping the
 * check in an OpenTelemetry span when TracingSupport.createSpan returns one. Both visit methods
 * follow the same path: make the span current, run the check inside that scope, then close the
 * scope in finally. The project, ProblemsHolder, session and set of names given at construction
 * are passed through unchanged on every check.
 */
package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Scope;

import java.util.Set;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;

public final class TracedLiteralVisitor extends ShellTreeVisitor {
    final TracedInspectionHelper helper;
    final LocalInspectionToolSession session;

    final Project project;

    final ProblemsHolder problemsHolder;

    /**
     * Passed to every checkElement call as is; this class never changes it.
     */
    final Set<String> names;

    TracedLiteralVisitor(TracedInspectionHelper helper, LocalInspectionToolSession session, Project project, ProblemsHolder problemsHolder, Set<String> names) {
        this.helper = helper;
        this.session = session;
        this.project = project;
        this.problemsHolder = problemsHolder;
        this.names = names;
    }

    @Override
    public void visitLiteral(WordElement BashLiteral) {
        // The helper must also implement TracingSupport, or this cast throws ClassCastException.
        TracingSupport tracingSupport = (TracingSupport) helper;
        LocalInspectionToolSession localInspectionToolSession = session;
        TracedInspectionHelper tracedInspectionHelper = helper;
        Project currentProject = project;
        ProblemsHolder currentProblemHolder = problemsHolder;

        Set<String> definedNames = this.names;

        LocalInspectionToolSession session = this.session;
        int i = 0;
        Span span = TracingSupport.createSpan(tracingSupport, localInspectionToolSession);
        // With no span, the check runs directly and no scope is opened.
        if (span == null) {
            int i2 = 0;
            TracedInspectionHelper.checkElement(tracedInspectionHelper, currentProject, currentProblemHolder, BashLiteral, definedNames, session);
            return;
        }
        // makeCurrent installs the span in the current context until the returned scope is closed,
        // so the check runs with this span as its active parent.
        AutoCloseable scope = (AutoCloseable) span.makeCurrent();
        Throwable th = null;
        try {
            Scope scope2 = (Scope) scope;
            int i3 = 0;
            int i4 = 0;
            TracedInspectionHelper.checkElement(tracedInspectionHelper, currentProject, currentProblemHolder, BashLiteral, definedNames, session);
            Unit unitINSTANCE = Unit.INSTANCE;
        } catch (Throwable th2) {
            // The failure is recorded so that closeFinally attaches any error from closing the
            // scope as suppressed, rather than letting it replace the original.
            th = th2;
            throw th2;
        } finally {
            // Closes the scope whether or not the check threw.
            AutoCloseableKt.closeFinally(scope, th);
        }
    }

    @Override
    public void visitVariableDeclaration(ShellVariableDeclaration BashVariableDeclaration) {
        // The helper must implement TracingSupport here as well, or this cast throws
        // ClassCastException.
        TracingSupport tracingSupport = (TracingSupport) helper;
        LocalInspectionToolSession localInspectionToolSession = session;
        TracedInspectionHelper tracedInspectionHelper = helper;
        Project currentProject = project;
        ProblemsHolder currentProblemHolder = problemsHolder;

        Set<String> definedNames = this.names;

        LocalInspectionToolSession session = this.session;
        int i = 0;
        Span span = TracingSupport.createSpan(tracingSupport, localInspectionToolSession);
        // The same null-span shortcut as for literals applies: the check runs directly without a
        // scope.
        if (span == null) {
            int i2 = 0;
            TracedInspectionHelper.checkElement(tracedInspectionHelper, currentProject, currentProblemHolder, BashVariableDeclaration, definedNames, session);
            return;
        }
        AutoCloseable scope = (AutoCloseable) span.makeCurrent();
        Throwable th = null;
        try {
            Scope scope2 = (Scope) scope;
            int i3 = 0;
            int i4 = 0;
            TracedInspectionHelper.checkElement(tracedInspectionHelper, currentProject, currentProblemHolder, BashVariableDeclaration, definedNames, session);
            Unit unitINSTANCE = Unit.INSTANCE;
        } catch (Throwable th2) {
            th = th2;
            throw th2;
        } finally {
            AutoCloseableKt.closeFinally(scope, th);
        }
    }
}
