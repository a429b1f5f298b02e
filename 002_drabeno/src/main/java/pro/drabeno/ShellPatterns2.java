/*
 * Holds reusable PSI element patterns for shell code, built once when the class is initialised.
 * One factory matches elements by their text. The other patterns match either of two token types,
 * any BashNamedElement3, or elements that pass WordPatternCondition.
 */
package pro.drabeno;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;

public final class ShellPatterns2 {

	/**
	 * Unmasked at class initialisation and put in front of each text given to psiElementWithText.
	 */
	private static final String textPrefix = decode("");

	public static final ShellPatterns2 INSTANCE = new ShellPatterns2();

	private ShellPatterns2() {
	}

	public static final PsiElementPattern.Capture<PsiElement> psiElementWithText(final String text) {
		// The condition receives the raw text together with a second string built from the prefix
		// and that text.
		return PlatformPatterns.psiElement().with(new TextPatternCondition(text, textPrefix + text + ""));
	}

	/**
	 * Matches an element whose token type is either of the two EITHER tokens.
	 */
	public static final ElementPattern<PsiElement> eitherPattern = PlatformPatterns.or(
			PlatformPatterns.psiElement(ShellTokenTypes.EITHER_FIRST_TOKEN),
			PlatformPatterns.psiElement(ShellTokenTypes.EITHER_SECOND_TOKEN)
	);

	@SuppressWarnings("unused")
	public static final PsiElementPattern.Capture<BashNamedElement3> namedElementPattern = PlatformPatterns.psiElement(BashNamedElement3.class);
	public static final PsiElementPattern.Capture<PsiElement> anyElementPattern = PlatformPatterns.psiElement().with(new WordPatternCondition());

	// Reverses the XOR masking of the stored string constant.
	private static String decode(final String masked) {
		final char[] chars = masked.toCharArray();
		int index = 0;
		do {
			final int mask;
			switch (index % 7) {
				case 0:
					mask = 28;
					break;
				case 1:
					mask = 20;
					break;
				case 2:
					mask = 87;
					break;
				case 3:
					mask = 103;
					break;
				case 4:
					mask = 4;
					break;
				case 5:
					mask = 103;
					break;
				default:
					mask = 92;
					break;
			}
			// Each char is XORed with 94 ^ mask, with the mask taken from a seven-step cycle by
			// position, and the result is interned.
			chars[index] = (char) (chars[index] ^ (94 ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

}
