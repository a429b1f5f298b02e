package pro.drabeno

import com.google.gson.Gson
import com.intellij.openapi.diagnostic.ErrorReportSubmitter
import com.intellij.openapi.diagnostic.IdeaLoggingEvent
import com.intellij.openapi.diagnostic.SubmittedReportInfo
import com.intellij.util.Consumer
import java.awt.Component
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * Sends the logged errors as one report: the additional information, and each event's message and stack trace, as
 * JSON in a POST to the report server that the setting [REPORT_URL] (a system property) names.
 */
abstract class BashReportSubmitterBase : ErrorReportSubmitter() {
    override fun getReportActionText(): String = "reportActionText"

    /** The report, as the server receives it. */
    fun report(events: Array<IdeaLoggingEvent>, additionalInfo: String?): String = Gson().toJson(
        mapOf(
            "additionalInfo" to (additionalInfo ?: ""),
            "events" to events.map { mapOf("message" to (it.message ?: ""), "stacktrace" to it.throwableText) },
        )
    )

    protected fun doSubmit(
        events: Array<IdeaLoggingEvent>,
        additionalInfo: String?,
        @Suppress("UNUSED_PARAMETER") parentComponent: Component?,
        consumer: Consumer<in SubmittedReportInfo>,
    ): Boolean {
        val status = try {
            val url = System.getProperty(REPORT_URL) ?: throw IllegalStateException("no report server: set $REPORT_URL")
            val request = HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(report(events, additionalInfo))).build()
            val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding())
            if (response.statusCode() in 200..299) SubmittedReportInfo.SubmissionStatus.NEW_ISSUE else SubmittedReportInfo.SubmissionStatus.FAILED
        } catch (e: Exception) {
            SubmittedReportInfo.SubmissionStatus.FAILED
        }
        consumer.consume(SubmittedReportInfo(status))
        return status != SubmittedReportInfo.SubmissionStatus.FAILED
    }

    companion object {
        /** The system property that names the report server's URL. */
        const val REPORT_URL = "drabeno.errorReportUrl"
    }
}
