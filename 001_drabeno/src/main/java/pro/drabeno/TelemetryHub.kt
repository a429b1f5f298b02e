package pro.drabeno

import com.intellij.openapi.actionSystem.AnAction
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.SpanBuilder
import io.opentelemetry.api.trace.Tracer

/** The spans the plug-in records about its own work, from the tracer the host has set up. */
object TelemetryHub {
    val tracer: Tracer
        get() = GlobalOpenTelemetry.getTracer(TelemetryHub::class.java.name)

    /** A span for building the tree of a file of the given language and length. */
    fun parseSpan(language: BashLanguageBase, length: Int): SpanBuilder = tracer.spanBuilder("parse " + language.getID())

    /** A span for building the light tree of a file of the given language and length. */
    fun parseLightSpan(language: BashLanguageBase, length: Int): SpanBuilder =
        tracer.spanBuilder("parseLight " + language.getID())

    /** A span for a shell command that ran, with its exit code and the number the command's publisher gives. */
    fun commandSpan(name: String, terminalType: Int, exitCode: Int): SpanBuilder =
        tracer.spanBuilder(name).setAttribute("exitCode", exitCode.toLong()).setAttribute("terminalType", terminalType.toLong())

    /** A span of the given name. */
    fun getTracer(name: String): SpanBuilder = tracer.spanBuilder(name)

    /** A span for performing the action, named by its class. */
    fun getTracer(action: AnAction): SpanBuilder = tracer.spanBuilder(action.javaClass.simpleName)
}
