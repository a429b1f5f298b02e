/*
 * Builds an OpenTelemetry SDK tracer provider with one span processor wrapping ActionRegistry's
 * exporter. Each call creates a new provider.
 */
package pro.drabeno

import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.SpanProcessor

internal object TracerProviderFactory : () -> SdkTracerProvider {
    override fun invoke(): SdkTracerProvider {
        val processor: SpanProcessor = ActionRegistry.buildSpanProcessor(ActionRegistry.createSpanExporter())
        return SdkTracerProvider.builder()
            .addSpanProcessor(processor)
            .build()
    }
}
