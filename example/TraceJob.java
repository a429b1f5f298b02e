package example;

import com.intellij.openapi.vfs.VirtualFile;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.sdk.OpenTelemetrySdk;
import io.opentelemetry.sdk.trace.SdkTracerProvider;
import io.opentelemetry.sdk.trace.data.SpanData;

import java.util.ArrayList;
import java.util.List;

import pro.drabeno.ActionRegistry;
import pro.drabeno.TracerProviderFactory;

/**
 * The trace job: with the plug-in's tracer provider as the global one, as the host sets it up when it starts (telemetry
 * on), parses the file and lists the spans recorded, one a line: name, status, duration and attributes.
 */
final class TraceJob {
    private static SdkTracerProvider provider;

    private TraceJob() {
    }

    /** Turns telemetry on, once, before any span is started: the plug-in's tracer provider becomes the global one. */
    static synchronized SdkTracerProvider telemetryOn() {
        if (provider == null) {
            provider = TracerProviderFactory.INSTANCE.invoke();
            GlobalOpenTelemetry.set(OpenTelemetrySdk.builder().setTracerProvider(provider).build());
        }
        return provider;
    }

    static List<String> trace(Launcher host, VirtualFile file) throws Exception {
        SdkTracerProvider tracing = telemetryOn();
        ActionRegistry.recordedSpans.clear();
        Launcher.tree(host.parse(file));
        tracing.forceFlush().join(10, java.util.concurrent.TimeUnit.SECONDS);
        List<String> lines = new ArrayList<>();
        for (SpanData span : ActionRegistry.recordedSpans) {
            lines.add(span.getName() + " status=" + span.getStatus().getStatusCode() + " duration="
                    + (span.getEndEpochNanos() - span.getStartEpochNanos()) / 1000 + "us"
                    + (span.getAttributes().isEmpty() ? "" : " " + span.getAttributes()));
        }
        return lines;
    }
}
