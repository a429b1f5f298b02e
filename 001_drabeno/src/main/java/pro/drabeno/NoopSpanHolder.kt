package pro.drabeno

import io.opentelemetry.api.trace.Span

/** The span that records nothing, which [NoopSpanBuilder] starts and the span helpers run through without ending. */
object NoopSpanHolder {
    @JvmField
    val SPAN: Span = Span.getInvalid()
}
