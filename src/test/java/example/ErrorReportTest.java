/*
 * Drives the registered error handler against a local HTTP server that records each request body.
 * The report URL reaches the submitter through a system property set before the call. The first
 * submit must deliver one report carrying the extra text, the message and the stack trace, and end
 * with a NEW_ISSUE status. A second submit, after the server is stopped, must return false with a
 * FAILED status.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.intellij.openapi.diagnostic.ErrorReportSubmitter;
import com.intellij.openapi.diagnostic.IdeaLoggingEvent;
import com.intellij.openapi.diagnostic.SubmittedReportInfo;
import com.sun.net.httpserver.HttpServer;

import pro.drabeno.BashReportSubmitterBase;

/** The error handler that plugin.xml registers sends a report built from the exception to the server the setting names. */
class ErrorReportTest {
    @Test
    void reportOfAnExceptionReachesTheServerOrFails() throws Exception {
        Launcher host = Launcher.start();
        ErrorReportSubmitter submitter = (ErrorReportSubmitter) Launcher.extensions("com.intellij.errorHandler").get(0);
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, which getAddress() reads back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/report", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Status 201 with a length of -1 answers with no response body.
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        server.start();
        List<SubmittedReportInfo.SubmissionStatus> statuses = new ArrayList<>();
        // The exception is created in this method, so its stack trace holds this method's frame,
        // which the report body is checked for.
        IdeaLoggingEvent[] events = {new IdeaLoggingEvent("parse failed", new IllegalStateException("boom"))};
        try {
            System.setProperty(BashReportSubmitterBase.REPORT_URL, "http://localhost:" + server.getAddress().getPort() + "/report");
            assertTrue(submitter.submit(events, "while typing", null, info -> statuses.add(info.getStatus())));
        } finally {
            server.stop(0);
        }
        assertEquals(1, received.size());
        assertTrue(received.get(0).contains("\"additionalInfo\":\"while typing\""), received.get(0));
        assertTrue(received.get(0).contains("\"message\":\"parse failed\""), received.get(0));
        assertTrue(received.get(0).contains("java.lang.IllegalStateException: boom"), received.get(0));
        assertTrue(received.get(0).contains("at example.ErrorReportTest.reportOfAnExceptionReachesTheServerOrFails"), received.get(0));

        // The property still names the stopped server, so this submit cannot connect and must
        // report failure.
        assertFalse(submitter.submit(events, null, null, info -> statuses.add(info.getStatus())), "the server is gone");
        assertEquals(List.of(SubmittedReportInfo.SubmissionStatus.NEW_ISSUE, SubmittedReportInfo.SubmissionStatus.FAILED), statuses);
        System.clearProperty(BashReportSubmitterBase.REPORT_URL);
    }
}
