/*
 * Answers whether a word is a shell builtin, reserved name or special variable by looking it up in
 * the per-dialect sets of ShellDialect2 and in ShellKeywords2. The class initializer fills a
 * four-slot token array through two decodeTokens calls and builds KEYWORDS from those tokens.
 */
package pro.drabeno;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Shell keyword checks for all supported dialects.
 */
public final class ShellKeywords {

  public static final ShellKeywords INSTANCE;

  public static final Set<String> KEYWORDS;

  static {
    String[] tokens = new String[4];
    // decodeTokens returns the next free slot, so handing it to the second call appends that
    // call's tokens after the first call's instead of overwriting them.
    int index = decodeTokens("", 115, tokens, 0);
    decodeTokens("", 14, tokens, index);
    INSTANCE = new ShellKeywords();
    // setOf builds a Set, so repeated entries collapse into one.
    KEYWORDS = SetsKt.setOf(tokens[2], "", tokens[1], "", tokens[3], "", tokens[0], "");
  }

  private ShellKeywords() {
  }

  // The packed text holds chunks: the first one is two chars long, each later one is preceded by its length.
  private static int decodeTokens(String packed, int key, String[] tokens, int index) {
    int length = packed.length();
    int chunkLength = 2;
    int start = 0;
    // Each pass handles one chunk; the loop ends once a chunk would run past the end of the text,
    // returning how many slots are filled.
    while (start + chunkLength <= length) {
      char[] chars = packed.substring(start, start + chunkLength).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int mask;
        // The mask cycles with the char's position inside its chunk, e.g. i = 8 takes case 1
        // because 8 % 7 = 1; the char is then XORed with key ^ mask.
        switch (i % 7) {
          case 0:
            mask = 117;
            break;
          case 1:
            mask = 71;
            break;
          case 2:
            mask = 97;
            break;
          case 3:
            mask = 18;
            break;
          case 4:
            mask = 33;
            break;
          case 5:
            mask = 108;
            break;
          default:
            mask = 106;
            break;
        }
        chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      tokens[index++] = new String(chars).intern();
      int next = start + chunkLength;
      if (next >= length) {
        return index;
      }
      // The char after a chunk is read as a number, the next chunk's length, and that chunk starts
      // just past it.
      chunkLength = packed.charAt(next);
      start = next + 1;
    }
    return index;
  }

  public final boolean isPosixShReservedWord(@NotNull String value) {
    return ShellDialect2.PosixSh.getReservedWords().contains(value);
  }

  public final boolean isPosixShBuiltin(@NotNull String value) {
    return ShellDialect2.PosixSh.getBuiltins().contains(value);
  }

  public final boolean isBashBuiltin(@NotNull String value) {
    return ShellDialect2.Bash.getBuiltins().contains(value);
  }

  public final boolean isZshBuiltin(@NotNull String value) {
    return ShellDialect2.Zsh.getBuiltins().contains(value);
  }

  public final boolean isBatsBuiltin(@NotNull String value) {
    return ShellDialect2.Bats.getBuiltins().contains(value);
  }

  public final boolean isKnownShellCommand(@NotNull String name) {
    if (isPosixShBuiltin(name)) return true;
    if (isBashBuiltin(name)) return true;
    if (isZshBuiltin(name)) return true;
    // Dialects are tried in the order POSIX sh, Bash, Zsh, Bats; a name in any one builtin set
    // counts as known.
    if (!isBatsBuiltin(name)) return false;
    return true;
  }

  public final boolean isNumeric(@NotNull String value) {
    // An empty value passes, since allMatch on an empty stream is true, and Character.isDigit also
    // accepts non-ASCII Unicode digits.
    return value.chars().allMatch(it -> Character.isDigit(it));
  }

  public static final boolean isReservedName(@NotNull String value) {
    // Looks up ShellKeywords2.RESERVED_WORDS, not the KEYWORDS set built here.
    return ShellKeywords2.RESERVED_WORDS.contains(value);
  }

  public static final boolean isShellSpecialVariable(@NotNull String value) {
    if (ShellDialect2.PosixSh.getSpecialVariables().contains(value)) return true;
    if (ShellDialect2.Bash.getSpecialVariables().contains(value)) return true;
    // Only the POSIX sh, Bash and Zsh sets are consulted; Bats is not.
    if (!ShellDialect2.Zsh.getSpecialVariables().contains(value)) return false;
    return true;
  }
}
