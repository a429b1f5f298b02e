package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionToolSession;

import io.opentelemetry.api.trace.Span;

/** An inspection whose checks run in a span of the plug-in's tracer, named by the inspection. */
public interface TracingSupport {
    /** The span a check of the session runs in (one that records nothing unless the host has set telemetry up). */
    static Span createSpan(TracingSupport inspection, LocalInspectionToolSession session) {
        return TelemetryHub.INSTANCE.getTracer().spanBuilder(inspection.getClass().getSimpleName()).startSpan();
    }
}
