// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.formatting.FormattingModelBuilder;

/** The formatting model builders registered under {@code com.intellij.lang.formatter}, by language. */
public final class LanguageFormatting extends LanguageExtension<FormattingModelBuilder> {
    public static final LanguageFormatting INSTANCE = new LanguageFormatting();

    private LanguageFormatting() {
        super("com.intellij.lang.formatter");
    }
}
