// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

/** Registered under {@code com.intellij.lang.formatter}: builds the formatting model of a file of its language. */
public interface FormattingModelBuilder {
    FormattingModel createModel(FormattingContext context);
}
