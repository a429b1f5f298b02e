// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.annotation;

/** How severe an annotation is. */
public final class HighlightSeverity {
    public static final HighlightSeverity INFORMATION = new HighlightSeverity("INFORMATION");
    public static final HighlightSeverity WEAK_WARNING = new HighlightSeverity("WEAK_WARNING");
    public static final HighlightSeverity WARNING = new HighlightSeverity("WARNING");
    public static final HighlightSeverity ERROR = new HighlightSeverity("ERROR");

    private final String name;

    private HighlightSeverity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
