/*
 * Error report submitter that hands the logged events, extra text, parent component and result
 * callback unchanged to the base class's doSubmit, and returns whatever that call reports.
 */
package pro.drabeno;

import com.intellij.openapi.diagnostic.IdeaLoggingEvent;
import com.intellij.openapi.diagnostic.SubmittedReportInfo;
import com.intellij.util.Consumer;

import java.awt.Component;

public final class BashErrorReportSubmitter extends BashReportSubmitterBase {
  public BashErrorReportSubmitter() {
    super();
  }

  public boolean submit(IdeaLoggingEvent[] events, String additionalInfo, Component parentComponent, Consumer<? super SubmittedReportInfo> consumer) {
    return doSubmit(events, additionalInfo, parentComponent, consumer);
  }
}
