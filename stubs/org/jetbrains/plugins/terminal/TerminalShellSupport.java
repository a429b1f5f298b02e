// Stands in for the Terminal plug-in's support of a shell; only the members the plug-in uses.
package org.jetbrains.plugins.terminal;

import com.intellij.lang.Language;

/** What the terminal knows of a shell (the shellSupport extension, keyed by the shell's name). */
public interface TerminalShellSupport {
    /** The language of the commands typed at the shell's prompt. */
    Language getPromptLanguage();
}
