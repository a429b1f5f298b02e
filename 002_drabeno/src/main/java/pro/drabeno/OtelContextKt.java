/*
 * Bridges OpenTelemetry contexts and Kotlin coroutine contexts by wrapping a Context in an
 * OpenTelemetryContextElement and reading it back through that element's KEY.
 */
package pro.drabeno;

import io.opentelemetry.context.Context;
import io.opentelemetry.context.ImplicitContextKeyed;

import kotlin.coroutines.CoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class OtelContextKt {
  @NotNull
  public static final CoroutineContext asCoroutineContext(Context $this$asCoroutineContext) {
    return new OpenTelemetryContextElement($this$asCoroutineContext);
  }

  @NotNull
  public static final CoroutineContext asCoroutineContextCurrent(@NotNull ImplicitContextKeyed $this$asCoroutineContextCurrent) {
    // Layers the keyed value over whatever context is current when this is called, not over the
    // root.
    var context = Context.current().with($this$asCoroutineContextCurrent);
    return new OpenTelemetryContextElement(context);
  }

  @NotNull
  public static final Context contextOf(@NotNull CoroutineContext coroutineContext) {
    var element = coroutineContext.get(OpenTelemetryContextElement.KEY);
    // A coroutine context without the element yields the root context, never null.
    return element != null ? element.getContext() : Context.root();
  }
}
