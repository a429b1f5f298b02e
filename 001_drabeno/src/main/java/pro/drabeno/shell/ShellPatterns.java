/*
 * Combines the Bash token, keyword, variable and pattern contracts, and adds a command name and
 * regexes for comments, strings, variables, numbers and words.
 */
package pro.drabeno.shell;

import kotlin.text.Regex;

public interface ShellPatterns extends BashTokens, BashKeywords, BashVariables, BashPatterns {

    String getCommandName();

    Regex getCommentRegex();

    Regex getStringRegex();

    Regex getVariableRegex();

    Regex getNumberRegex();

    Regex getWordRegex();

}
