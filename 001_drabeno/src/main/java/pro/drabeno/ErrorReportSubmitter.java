/*
 * Error-report submitter whose only behaviour is to hand the events, extra text, parent component
 * and callback to the inherited `submitReport`. Its boolean result is returned to the platform as
 * is.
 */
package pro.drabeno;

import com.intellij.openapi.diagnostic.IdeaLoggingEvent;
import com.intellij.openapi.diagnostic.SubmittedReportInfo;
import com.intellij.util.Consumer;

import java.awt.Component;

public final class ErrorReportSubmitter extends ErrorReportBase {

    @Override
    public boolean submit(IdeaLoggingEvent[] events,
                          String additionalInfo,
                          Component parentComponent,
                          Consumer<? super SubmittedReportInfo> consumer) {
        return submitReport(events, additionalInfo, parentComponent, consumer);
    }

}
