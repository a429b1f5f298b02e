/*
 * Builds a fixed table of opening and closing shell token pairs once, in a static initializer.
 * getPairs then hands that table out, and the table can be used for brace matching.
 */
package pro.drabeno;

import com.intellij.lang.BracePair;

public final class BracePairs {

  private static final BracePair[] pairs;

  static {
    pairs = new BracePair[]{
        new BracePair(ShellTokenTypes.LEFT_CURLY, ShellTokenTypes.RIGHT_CURLY, true),
        new BracePair(ShellTokenTypes.LEFT_PAREN, ShellTokenTypes.RIGHT_PAREN, false),
        new BracePair(ShellTokenTypes.LEFT_DOUBLE_PAREN, ShellTokenTypes.RIGHT_DOUBLE_PAREN, true),
        new BracePair(ShellTokenTypes.LEFT_SQUARE, ShellTokenTypes.RIGHT_SQUARE, true),
        new BracePair(ShellTokenTypes.DOLLAR_LEFT_CURLY, ShellTokenTypes.RIGHT_CURLY, true),
        new BracePair(ShellTokenTypes.DOLLAR_LEFT_PAREN, ShellTokenTypes.RIGHT_PAREN, true),
        new BracePair(ShellTokenTypes.DOLLAR_LEFT_DOUBLE_PAREN, ShellTokenTypes.ARITH_RIGHT_DOUBLE_PAREN, true),
        new BracePair(ShellTokenTypes.DOLLAR_LEFT_SQUARE, ShellTokenTypes.RIGHT_SQUARE, true),
        new BracePair(ShellTokenTypes.FUNCTION_LEFT_CURLY, ShellTokenTypes.RIGHT_CURLY, true),
        new BracePair(ShellTokenTypes.GROUP_LEFT_CURLY, ShellTokenTypes.RIGHT_CURLY, true),
        new BracePair(ShellTokenTypes.PROCESS_SUBST_START, ShellTokenTypes.PROCESS_SUBST_END, false),
        new BracePair(ShellTokenTypes.LEFT_DOUBLE_BRACKET, ShellTokenTypes.RIGHT_DOUBLE_BRACKET, true),
        new BracePair(ShellTokenTypes.ARRAY_START, ShellTokenTypes.ARRAY_END, true),
        new BracePair(ShellTokenTypes.BACKQUOTE_START, ShellTokenTypes.BACKQUOTE_END, true),
        new BracePair(ShellTokenTypes.STRING_START, ShellTokenTypes.STRING_END, true),
        new BracePair(ShellTokenTypes.HEREDOC_START, ShellTokenTypes.HEREDOC_END, true),
    };
  }

  /**
   * Returns the shared array itself rather than a copy, so a caller that writes into it changes
   * the table for every other user.
   */
  public static final BracePair[] getPairs() {
    return pairs;
  }
}
