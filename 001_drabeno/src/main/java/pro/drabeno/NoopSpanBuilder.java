/*
 * A SpanBuilder that records nothing. Every configuration method ignores its arguments and returns
 * this same builder, so call chains keep working. startSpan returns the span held in
 * NoopSpanHolder.SPAN. The private constructor means callers can only share the single INSTANCE.
 */
package pro.drabeno;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;
import io.opentelemetry.api.trace.SpanContext;
import io.opentelemetry.api.trace.SpanKind;
import io.opentelemetry.context.Context;

import java.util.concurrent.TimeUnit;

public final class NoopSpanBuilder implements SpanBuilder {
    /**
     * Set once in the static initializer. The builder has no instance fields, so one shared object
     * carries no per-call state.
     */
    public static final NoopSpanBuilder INSTANCE;

    private NoopSpanBuilder() {
    }

    public Span startSpan() {
        // Returns the same span object on every call instead of creating a new one.
        return NoopSpanHolder.SPAN;
    }

    public SpanBuilder setParent(Context context) {
        // The parent context is discarded. The cast is redundant because the class already
        // implements SpanBuilder.
        return (SpanBuilder)this;
    }

    public SpanBuilder setNoParent() {
        return (SpanBuilder)this;
    }

    public SpanBuilder addLink(SpanContext spanContext) {
        return (SpanBuilder)this;
    }

    public SpanBuilder addLink(SpanContext spanContext, Attributes attributes) {
        return (SpanBuilder)this;
    }

    public SpanBuilder setAttribute(String key, String value) {
        return (SpanBuilder)this;
    }

    public SpanBuilder setAttribute(String key, long value) {
        return (SpanBuilder)this;
    }

    public SpanBuilder setAttribute(String key, double value) {
        return (SpanBuilder)this;
    }

    public SpanBuilder setAttribute(String key, boolean value) {
        return (SpanBuilder)this;
    }

    public <T> SpanBuilder setAttribute(AttributeKey<T> key, T value) {
        return (SpanBuilder)this;
    }

    public SpanBuilder setSpanKind(SpanKind spanKind) {
        return (SpanBuilder)this;
    }

    public SpanBuilder setStartTimestamp(long startTimestamp, TimeUnit unit) {
        return (SpanBuilder)this;
    }

    static {
        INSTANCE = new NoopSpanBuilder();
    }
}
