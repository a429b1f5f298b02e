/*
 * Builds two token sets once in the static initializer, each from the shared command tokens plus
 * shell-specific element types. scriptTokens adds file types and compound-command constructs.
 * statementTokens adds simple commands, pipelines, lists and several block types. Some types, such
 * as ELSE_BRANCH and PIPELINE, appear in both sets.
 */
package pro.drabeno;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public final class ShellTokenSets {
    private static final TokenSet scriptTokens;

    public static final TokenSet getScriptTokens() {
        return scriptTokens;
    }

    private static final TokenSet statementTokens;

    public static final TokenSet getStatementTokens() {
        return statementTokens;
    }

    static {
        // TokenSet.orSet takes the union, so any overlap with COMMAND_TOKENS does no harm; this
        // set includes both the SHELL_FILE and ZSH_FILE root types.
        scriptTokens = TokenSet.orSet(new TokenSet[]{BashTokenSets.COMMAND_TOKENS, TokenSet.create(new IElementType[]{BashElementTypes.SHELL_FILE, BashElementTypes.ZSH_FILE, ShellTokenTypes.IF_COMMAND, ShellTokenTypes.ELIF_BRANCH, ShellTokenTypes.ELSE_BRANCH, ShellTokenTypes.WHILE_COMMAND, ShellTokenTypes.UNTIL_COMMAND, ShellTokenTypes.FOR_COMMAND, ShellTokenTypes.SELECT_COMMAND, ShellTokenTypes.CASE_COMMAND, ShellTokenTypes.CASE_PATTERN, ShellTokenTypes.FUNCTION_DEF, ShellTokenTypes.GROUP_COMMAND, ShellTokenTypes.SUBSHELL_COMMAND, ShellTokenTypes.ARITH_COMMAND, ShellTokenTypes.CONDITIONAL_COMMAND, ShellTokenTypes.DO_BLOCK, ShellTokenTypes.THEN_BLOCK, ShellTokenTypes.PIPELINE, ShellTokenTypes.COPROC_COMMAND, ShellTokenTypes.TIME_COMMAND, ShellTokenTypes.REPEAT_COMMAND, ShellTokenTypes.ALWAYS_BLOCK, ShellTokenTypes.FOREACH_COMMAND})});
        // Unlike scriptTokens, this set has SIMPLE_COMMAND and COMMAND_LIST but no file types and
        // no while, until, for or case commands.
        statementTokens = TokenSet.orSet(new TokenSet[]{BashTokenSets.COMMAND_TOKENS, TokenSet.create(new IElementType[]{ShellTokenTypes.SIMPLE_COMMAND, ShellTokenTypes.ELSE_BRANCH, ShellTokenTypes.GROUP_COMMAND, ShellTokenTypes.PIPELINE, ShellTokenTypes.COMMAND_LIST, ShellTokenTypes.SUBSHELL_COMMAND, ShellTokenTypes.CONDITIONAL_COMMAND, ShellTokenTypes.THEN_BLOCK, ShellTokenTypes.ALWAYS_BLOCK, ShellTokenTypes.FOREACH_COMMAND})});
    }
}
