// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight;

/** The user's editor settings. */
public class CodeInsightSettings {
    private static final CodeInsightSettings INSTANCE = new CodeInsightSettings();

    /** Whether typing an opening quote or bracket inserts the closing one, and backspace deletes the pair. */
    public boolean AUTOINSERT_PAIR_QUOTE = true;
    public boolean AUTOINSERT_PAIR_BRACKET = true;

    public static CodeInsightSettings getInstance() {
        return INSTANCE;
    }
}
