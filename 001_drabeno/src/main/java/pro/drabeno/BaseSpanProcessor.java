package pro.drabeno;

import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.trace.ReadWriteSpan;
import io.opentelemetry.sdk.trace.ReadableSpan;
import io.opentelemetry.sdk.trace.SpanProcessor;

/**
 * Base class for OpenTelemetry's SpanProcessor. This class exempts implementations from having to implement
 * methods that aren't being used.
 */
public abstract class BaseSpanProcessor implements SpanProcessor {
    /**
     * True lets subclasses override only onStart and still be called.
     */
    @Override
    public boolean isStartRequired() {
        return true;
    }

    @Override
    public void onStart(Context parentContext, ReadWriteSpan span) { /* Do nothing */ }

    /**
     * The SDK skips onEnd while this is false, so subclasses overriding onEnd must also return
     * true here.
     */
    @Override
    public boolean isEndRequired() {
        return false;
    }

    @Override
    public void onEnd(ReadableSpan span) { /* Do nothing */ }
}
