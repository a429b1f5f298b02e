package pro.drabeno;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;

import java.time.Instant;

import kotlin.jvm.functions.Function1;

/**
 * Runs a block that is given a span, records a failure on the span and ends it afterwards.
 * The instant and the last two parameters belong to the call form the callers use.
 */
public final class SpanSupport {
    private SpanSupport() {
    }

    public static <T> T runInSpan(Span span, Instant instant, Function1<? super Span, ? extends T> block,
                                  int defaults, Object marker) {
        try {
            return block.invoke(span);
        } catch (Throwable e) {
            span.recordException(e, Attributes.empty());
            throw e;
        } finally {
            span.end();
        }
    }
}
