// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.diagnostic;

import java.io.PrintWriter;
import java.io.StringWriter;

/** An error the IDE logged: its message and the exception. */
public class IdeaLoggingEvent {
    private final String message;
    private final Throwable throwable;

    public IdeaLoggingEvent(String message, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }

    /** The exception's stack trace, as printed. */
    public String getThrowableText() {
        if (throwable == null) return "";
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
