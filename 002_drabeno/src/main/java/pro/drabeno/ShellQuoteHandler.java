/*
 * Tells the editor which tokens act as quotes. The base class receives the quote token types, and
 * the overrides keep string-start tokens from counting as closing quotes and string-end tokens
 * from counting as opening quotes.
 */
package pro.drabeno;

import com.intellij.codeInsight.editorActions.SimpleTokenSetQuoteHandler;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

public final class ShellQuoteHandler extends SimpleTokenSetQuoteHandler {

  public ShellQuoteHandler() {
    super(TokenType.BAD_CHARACTER, ShellTokenTypes.SINGLE_QUOTE, ShellTokenTypes.STRING_START, ShellTokenTypes.STRING_END, ShellTokenTypes.ANSI_STRING_START, ShellTokenTypes.ANSI_STRING_END);
  }

  @Override
  public boolean isClosingQuote(final HighlighterIterator hi, final int offset) {
    // Reads the type of the token at the iterator's current position.
    final IElementType tt = hi.getTokenType();
    // Both start tokens are in the quote set, so without these checks the base class could treat
    // them as closing quotes.
    if (tt == ShellTokenTypes.STRING_START)
      return false;
    if (tt == ShellTokenTypes.ANSI_STRING_START)
      return (false);
    return super.isClosingQuote(hi, offset);
  }

  @Override
  public boolean isOpeningQuote(final HighlighterIterator hi, final int offset) {
    final IElementType tt = hi.getTokenType();
    // Mirrors the closing check, so end tokens are never taken as opening quotes.
    if (tt == ShellTokenTypes.STRING_END || tt == ShellTokenTypes.ANSI_STRING_END) {
      return false;
    }
    return super.isOpeningQuote(hi, offset);
  }
}
