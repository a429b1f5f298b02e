// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.diagnostic;

/** What became of an error report. */
public class SubmittedReportInfo {
    public enum SubmissionStatus {
        NEW_ISSUE, DUPLICATE, FAILED
    }

    private final SubmissionStatus status;

    public SubmittedReportInfo(SubmissionStatus status) {
        this.status = status;
    }

    public SubmissionStatus getStatus() {
        return status;
    }
}
