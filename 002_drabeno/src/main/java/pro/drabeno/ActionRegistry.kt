package pro.drabeno

import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.SpanProcessor
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor
import io.opentelemetry.sdk.trace.export.SpanExporter
import java.util.concurrent.CopyOnWriteArrayList

/** Where the spans of the plug-in's tracer provider ([TracerProviderFactory]) go: each finished span is kept. */
object ActionRegistry {
    /** The spans finished so far, in the order they ended. */
    @JvmField
    val recordedSpans: MutableList<SpanData> = CopyOnWriteArrayList()

    fun createSpanExporter(): SpanExporter = object : SpanExporter {
        override fun export(spans: Collection<SpanData>): CompletableResultCode {
            recordedSpans.addAll(spans)
            return CompletableResultCode.ofSuccess()
        }

        override fun flush(): CompletableResultCode = CompletableResultCode.ofSuccess()

        override fun shutdown(): CompletableResultCode = CompletableResultCode.ofSuccess()
    }

    fun buildSpanProcessor(exporter: SpanExporter): SpanProcessor = SimpleSpanProcessor.create(exporter)
}
