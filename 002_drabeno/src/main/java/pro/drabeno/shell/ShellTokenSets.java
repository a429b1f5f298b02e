package pro.drabeno.shell;

import com.intellij.psi.tree.TokenSet;

import pro.drabeno.ShellTokenTypes;

public final class ShellTokenSets {



	private static final TokenSet TOKENS;

	public static final TokenSet getTokens() {
		return TOKENS;
	}

	static {
		TOKENS = TokenSet.create(ShellTokenTypes.TERMINATOR_TOKEN, ShellTokenTypes.OPERATOR_TOKEN, ShellTokenTypes.KEYWORD_TOKEN, ShellTokenTypes.BRACKET_TOKEN, ShellTokenTypes.STRING_TOKEN, ShellTokenTypes.OPERATOR_TOKEN, ShellTokenTypes.NEWLINE_TOKEN);
	}
}
