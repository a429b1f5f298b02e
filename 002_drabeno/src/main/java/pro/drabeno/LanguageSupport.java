package pro.drabeno;

import org.jetbrains.plugins.terminal.TerminalShellSupport;

/** The terminal's support of a shell that the plug-in gives: the language of the commands at the shell's prompt. */
public abstract class LanguageSupport implements TerminalShellSupport {
}
