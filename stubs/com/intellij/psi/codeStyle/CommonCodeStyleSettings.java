// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

/** The options every language shares, with their defaults; a language's provider customizes them. */
public class CommonCodeStyleSettings {
    public boolean KEEP_LINE_BREAKS = true;
    public int KEEP_BLANK_LINES_IN_CODE = 2;
    public int KEEP_BLANK_LINES_IN_DECLARATIONS = 2;
    public int KEEP_BLANK_LINES_BEFORE_RBRACE = 2;
    public int BLANK_LINES_AROUND_METHOD = 1;
    public int RIGHT_MARGIN = 120;

    private final IndentOptions indentOptions = new IndentOptions();

    public CommonCodeStyleSettings(Language language) {
    }

    public IndentOptions getIndentOptions() {
        return indentOptions;
    }

    public static class IndentOptions {
        public int INDENT_SIZE = 4;
        public int TAB_SIZE = 4;
        public boolean USE_TAB_CHARACTER = false;
    }
}
