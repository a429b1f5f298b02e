/*
 * Checks function definitions during a local inspection pass. For each visited definition it
 * builds a search scope bounded by that definition. It then hands every symbol the definition
 * reports, with the problems holder, to the owning inspection's checkSymbol. When createSpan
 * yields a span for the session, the same work runs with that span made current, and the scope is
 * closed afterwards; otherwise it runs directly.
 */
package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;

import io.opentelemetry.api.trace.Span;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;

import pro.drabeno.shell.SymbolInfo;

public final class FunctionDefinitionInspectionVisitor extends ShellElementVisitor {
    final FunctionDefinitionInspection this$0;
    final LocalInspectionToolSession session;
    final ProblemsHolder holder;

    @Override
    public void visitFunctionDefinition(ShellNamedElement shellNamedElement) {
        // runs the check inside a tracing span when one is available
        Span span = ShellInspectionBase.createSpan((ShellInspectionBase) this.this$0, this.session);
        if (span == null) {
            // Throws when the run has been cancelled, stopping before any symbol is checked.
            ProgressManager.checkCanceled();
            // One scope bounded by the definition is shared by all of its symbols; a definition
            // with no symbols produces no checks.
            LocalSearchScope localSearchScope = new LocalSearchScope((PsiElement) shellNamedElement);
            for (SymbolInfo symbolInfo : shellNamedElement.getSymbols()) {
                FunctionDefinitionInspection.checkSymbol(this.this$0, this.holder, localSearchScope, symbolInfo);
            }
            return;
        }

        // The scope is closed in finally so the prior context comes back even if checkSymbol
        // throws; keeping the error lets closeFinally add a close failure as suppressed rather
        // than replace it.
        AutoCloseable closeable = (AutoCloseable) span.makeCurrent();
        Throwable error = null;
        try {
            AutoCloseable it = closeable;
            ProgressManager.checkCanceled();
            LocalSearchScope localSearchScope2 = new LocalSearchScope((PsiElement) shellNamedElement);
            for (SymbolInfo symbolInfo : shellNamedElement.getSymbols()) {
                FunctionDefinitionInspection.checkSymbol(this.this$0, this.holder, localSearchScope2, symbolInfo);
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            AutoCloseableKt.closeFinally(closeable, error);
        }
    }

    FunctionDefinitionInspectionVisitor(FunctionDefinitionInspection functionDefinitionInspection, LocalInspectionToolSession localInspectionToolSession, ProblemsHolder problemsHolder) {
        this.this$0 = functionDefinitionInspection;
        this.session = localInspectionToolSession;
        this.holder = problemsHolder;
    }
}
