/*
 * Supplies shell completions inside a tracing span. Each call records usage, then either resolves
 * completions through a scope processor when completion is allowed, or runs an auto-popup check
 * with a callback that carries this provider, the parameters and the result set. The span is
 * current for the duration of the work and is ended on every exit, and any thrown error is
 * recorded on it before being rethrown. Implementing DumbAware lets the platform run this provider
 * while indexes are still being built.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.ProcessingContext;

import io.opentelemetry.api.trace.Span;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

import pro.drabeno.StatisticsTracker;
import pro.drabeno.Telemetry;

public final class BashCompletionProvider extends CompletionProvider<CompletionParameters> implements DumbAware {

    @Override
    protected void addCompletions(CompletionParameters psiParameters,
                                  ProcessingContext context,
                                  CompletionResultSet resultSet) {
        // The span is started outside the try blocks, so the outer finally can always end it.
        Span span = Telemetry.TRACER.spanBuilder(spanName).startSpan();

        try {
            // makeCurrent returns a scope that must be closed. closeFinally closes it, and if
            // closing fails while an error is already in flight, it adds the close error to that
            // one as suppressed instead of hiding it.
            AutoCloseable closeable = (AutoCloseable) span.makeCurrent();
            Throwable failure = null;
            try {
                StatisticsTracker.INSTANCE.recordUsage();
                if (CompletionHelper.isCompletionAllowed(psiParameters)) {
                    this.addBasicCompletions(psiParameters, resultSet);
                } else {
                    // The callback keeps this provider together with the same parameters and
                    // result set, so the check can fill in results later with the same context.
                    CompletionHelper.checkAutoPopup(psiParameters, (Function1) (new CompletionCallback(this, psiParameters, resultSet)));
                }
            } catch (Throwable e) {
                // Kept so that closeFinally in the finally block knows whether the body failed.
                failure = e;
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(closeable, failure);
            }
        } catch (Throwable e) {
            // Errors from the body, or from closing the scope, are recorded on the span and
            // rethrown unchanged.
            span.recordException(e);
            throw e;
        } finally {
            span.end();
        }

    }

    private final void addBasicCompletions(CompletionParameters parameters, CompletionResultSet resultSet) {
        // ResolveState is immutable and each put returns a new state, so the result must be
        // reassigned. The state carries one flag fixed to false and one saying whether completion
        // was invoked again in a row.
        ResolveState state = ResolveState.initial();
        Key key = (Key) ShellDataKeys.getFalseFlagB();
        state = state.put(key, false);
        key = (Key) ShellDataKeys.getRepeatedInvocationKey();
        state = state.put(key, CompletionModes.isRepeatedInvocation(parameters));
        CompletionHelper.processCompletionScope(parameters, state, (PsiScopeProcessor) (new CompletionResolveProcessor(parameters.getPosition(), resultSet)));
    }

    private final void addCompletionsFor(CompletionParameters parameters, CompletionResultSet resultSet, boolean callbackMode) {
        PsiElement position = parameters.getPosition();
        PsiFile containingFile = position.getContainingFile();
        (new ShellExecutor(resultSet, position, containingFile, CompletionModes.isRepeatedInvocation(parameters), false, false, callbackMode)).fill();
    }

    // entry point used by the completion callback
    public static final void invokeAddCompletions(BashCompletionProvider provider, CompletionParameters parameters, CompletionResultSet resultSet, boolean callbackMode) {
        // A static bridge that lets the completion callback reach the private method without
        // making that method wider in visibility.
        provider.addCompletionsFor(parameters, resultSet, callbackMode);
    }

    /**
     * Name used for the tracing span; it is built once, when the class loads, by the static block
     * below.
     */
    private static final String spanName;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // decodes the span name in place, one character per pass
        do {
            int mask;
            // The key for each position repeats every seven characters: the table value picked by
            // the index modulo 7 is XORed with a fixed value. Applying the same XOR a second time
            // gives back the input.
            switch (i % 7) {
                case 0:
                    mask = 96;
                    break;
                case 1:
                    mask = 96;
                    break;
                case 2:
                    mask = 39;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 57;
                    break;
                case 5:
                    mask = 40;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (15 ^ mask));
            i++;
        } while (i < chars.length);
        // Interned, so every use of the name shares a single String instance.
        spanName = new String(chars).intern();
    }
}
