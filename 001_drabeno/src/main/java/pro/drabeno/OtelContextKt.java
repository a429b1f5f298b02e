/*
 * Bridges OpenTelemetry contexts and Kotlin coroutine contexts by wrapping a Context in an
 * OpenTelemetryContextElement and reading it back by that element's key.
 */
package pro.drabeno;

import io.opentelemetry.context.Context;
import io.opentelemetry.context.ImplicitContextKeyed;

import kotlin.coroutines.CoroutineContext;

public final class OtelContextKt {
    public static final CoroutineContext toCoroutineContext(final Context context) {
        return (CoroutineContext) new OpenTelemetryContextElement(context);
    }

    public static final CoroutineContext asCoroutineContext(final ImplicitContextKeyed keyed) {
        // The keyed value is added on top of the current thread's context, not the root context.
        return (CoroutineContext) new OpenTelemetryContextElement(Context.current().with(keyed));
    }

    public static final Context toOtelContext(final CoroutineContext coroutineContext) {
        final OpenTelemetryContextElement element = coroutineContext.get(OpenTelemetryContextElement.KEY);
        if (element != null) {
            return element.getOtelContext();
        }
        // A coroutine context without the element yields the root context instead of null.
        final Context root = Context.root();
        return root;
    }
}
