/*
 * Holds two token sets: TOKENS, built once from the terminator, operator, keyword, bracket, string
 * and newline token types, and softLineBreaks.
 */
package pro.drabeno.shell;

import com.intellij.psi.tree.TokenSet;

import pro.drabeno.ShellTokenTypes;

public final class ShellTokenSets {



	/**
	 * Assigned in the static block below and read through getTokens.
	 */
	private static final TokenSet TOKENS;

	/** The line feeds that end a command. */
	public static final TokenSet softLineBreaks = TokenSet.create(ShellTokenTypes.LINE_FEED);

	public static final TokenSet getTokens() {
		return TOKENS;
	}

	static {
		TOKENS = TokenSet.create(ShellTokenTypes.TERMINATOR_TOKEN, ShellTokenTypes.OPERATOR_TOKEN, ShellTokenTypes.KEYWORD_TOKEN, ShellTokenTypes.BRACKET_TOKEN, ShellTokenTypes.STRING_TOKEN, ShellTokenTypes.OPERATOR_TOKEN, ShellTokenTypes.NEWLINE_TOKEN);
	}
}
