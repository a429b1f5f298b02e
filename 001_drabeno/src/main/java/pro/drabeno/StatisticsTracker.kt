package pro.drabeno

import io.opentelemetry.api.trace.Span

/** Counts the uses of a feature (documentation shown, completion run) as events of the current telemetry span. */
object StatisticsTracker {
    @JvmStatic
    val instance: StatisticsTracker get() = this

    fun recordUsage() {
        Span.current().addEvent("usage")
    }
}
