// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.diagnostic;

import com.intellij.util.Consumer;

import java.awt.Component;

/** Sends the errors the IDE logged to a plug-in's makers (the plugin.xml tag errorHandler). */
public abstract class ErrorReportSubmitter {
    public abstract String getReportActionText();

    public abstract boolean submit(IdeaLoggingEvent[] events, String additionalInfo, Component parentComponent,
                                   Consumer<? super SubmittedReportInfo> consumer);
}
