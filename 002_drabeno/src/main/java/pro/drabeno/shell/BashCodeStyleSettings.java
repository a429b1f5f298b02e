/*
 * Holds boolean formatting options for shell files, attached to the IDE's main code style settings
 * through CustomCodeStyleSettings; each flag is a public volatile field, so a write on one thread
 * is visible to readers on others.
 */
package pro.drabeno.shell;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

public final class BashCodeStyleSettings extends CustomCodeStyleSettings {
    public volatile boolean USE_GOOGLE_CODE_STYLE;

    public BashCodeStyleSettings(CodeStyleSettings mainSettings) {super(settingsName, mainSettings);}

    private static final String settingsName = "".intern();

    public volatile boolean BINARY_OPS_START_LINE;
    public volatile boolean SWITCH_CASES_INDENTED;
    public volatile boolean REDIRECT_FOLLOWED_BY_SPACE;
    public volatile boolean KEEP_COLUMN_ALIGNMENT_PADDING;
    public volatile boolean FUNCTION_BRACE_NEWLINE;
    public volatile boolean SIMPLIFY_CODE;
    public volatile boolean MINIFY_PROGRAM;
    /**
     * Only this option starts true; every other flag takes Java's default of false.
     */
    public volatile boolean UNIX_LINE_FEEDS = true;
}
