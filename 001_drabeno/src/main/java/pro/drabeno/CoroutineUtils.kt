/*
 * Runs a block inside an OpenTelemetry span: the span is made current while the block runs, any
 * escaping throwable is recorded on it and rethrown, and the span is ended whether the block
 * returns or throws. The two blocking variants skip all of this when handed the SPAN held by
 * NoopSpanHolder. The suspend variant instead adds the span to the coroutine context, so it stays
 * current across suspension points.
 */
package pro.drabeno

import com.intellij.openapi.diagnostic.ControlFlowException
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Span
import io.opentelemetry.semconv.ExceptionAttributes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.time.Instant
import kotlin.coroutines.CoroutineContext

fun <T> runInSpan(span: Span, block: () -> T): T {
    // For this one span, the block runs with no context switch, no failure recording and no end
    // call.
    if (span == NoopSpanHolder.SPAN) {
        return block()
    }

    try {
        span.makeCurrent().use {
            return block()
        }
    } catch (e: Throwable) {
        span.recordFailure(e)
        throw e
    } finally {
        span.end()
    }
}

fun <T> runInSpanEnding(span: Span, instant: Instant? = null, block: (Span) -> T): T {
    if (span == NoopSpanHolder.SPAN) {
        return block(NoopSpanHolder.SPAN)
    }

    try {
        span.makeCurrent().use {
            return block(span)
        }
    } catch (e: Throwable) {
        span.recordFailure(e)
        throw e
    } finally {
        // A given instant becomes the span's recorded end time; otherwise the span ends at the
        // current time.
        if (instant != null) {
            span.end(instant)
        } else {
            span.end()
        }
    }
}

suspend fun <T> runInSpanSuspend(span: Span, context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
    try {
        // The span, converted to a context element, is layered over the caller's context, so both
        // apply inside the block.
        return withContext(context + OtelContextKt.asCoroutineContextCurrent(span), block)
    } catch (e: Throwable) {
        span.recordFailure(e)
        throw e
    } finally {
        span.end()
    }
}

// Control-flow exceptions are expected and are not recorded on the span
private fun Span.recordFailure(e: Throwable) {
    if (e !is ControlFlowException) {
        recordException(e, Attributes.of(ExceptionAttributes.EXCEPTION_ESCAPED, true))
    }
}
