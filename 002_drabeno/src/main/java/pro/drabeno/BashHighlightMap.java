/*
 * Builds the table that maps each lexer token type to the TextAttributesKey its text is coloured
 * with. createTokenAttributes first makes local TokenSets, then adds single entries, then whole
 * sets through mapTokenSet, and finally the word-kind entries. All writes go into one
 * LinkedHashMap, so when a type is written twice the later write wins. The order of the blocks
 * therefore decides the colour of any type that belongs to more than one group. getTokenAttributes
 * is the only public entry and returns the finished map.
 */
package pro.drabeno;

import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.LinkedHashMap;
import java.util.Map;

import pro.drabeno.shell.BashTextAttributes;
import pro.drabeno.shell.ShellHighlightColors;

public final class BashHighlightMap {

  /**
   * Writes every type in the set to the same key with Map.put. Any earlier mapping for that type
   * is overwritten, and an empty set leaves the map unchanged.
   */
  private static final void mapTokenSet(Map<IElementType, TextAttributesKey> m,
                                        TokenSet tokenSet,
                                        TextAttributesKey t) {
    for (IElementType type : tokenSet.getTypes()) m.put(type, t);
  }

  /**
   * Builds a new map on every call and caches nothing. The local TokenSets only group types so
   * that each group can be mapped with one call. BashTokenSets.INTERPOLATED_STRINGS and
   * INTERPOLATED_WORDS are used directly and are not copied here.
   */
  private static final Map<IElementType, TextAttributesKey> createTokenAttributes() {
    final TokenSet CsHarnessCommandNames = TokenSet.create(
      ShellTokenTypes.HARNESS_COMMAND_NAME_1,
      ShellTokenTypes.HARNESS_COMMAND_NAME_2,
      ShellTokenTypes.HARNESS_COMMAND_NAME_3
    );
    final TokenSet regex = TokenSet.create(
      ShellTokenTypes.REGEX_1,
      ShellTokenTypes.REGEX_2
    );

    final TokenSet envVar = TokenSet.create(
      ShellTokenTypes.ENV_VAR_1,
      ShellTokenTypes.ENV_VAR_2
    );
    final TokenSet StatementOnEachModLine = TokenSet.create(
      ShellTokenTypes.MOD_LINE_STATEMENT_1,
      ShellTokenTypes.MOD_LINE_STATEMENT_2
    );

    final TokenSet StatementOnEachDerLine = TokenSet.create(
      ShellTokenTypes.DER_LINE_STATEMENT_1,
      ShellTokenTypes.DER_LINE_STATEMENT_2
    );
    final TokenSet SingleLineFunction = TokenSet.create(
      ShellTokenTypes.SINGLE_LINE_FUNCTION_1,
      ShellTokenTypes.SINGLE_LINE_FUNCTION_2,
      ShellTokenTypes.SINGLE_LINE_FUNCTION_3
    );
    final TokenSet reservedWord = TokenSet.create(
      ShellTokenTypes.RESERVED_WORD_1,
      ShellTokenTypes.RESERVED_WORD_2,
      ShellTokenTypes.RESERVED_WORD_3,
      ShellTokenTypes.RESERVED_WORD_4,
      ShellTokenTypes.RESERVED_WORD_5
    );
    final TokenSet function = TokenSet.create(
      ShellTokenTypes.FUNCTION_1,
      ShellTokenTypes.FUNCTION_2
    );

    final TokenSet CsConstants = TokenSet.create(
      ShellTokenTypes.CONSTANT_1,
      ShellTokenTypes.CONSTANT_2,
      ShellTokenTypes.CONSTANT_3,
      ShellTokenTypes.CONSTANT_4,
      ShellTokenTypes.CONSTANT_5,
      ShellTokenTypes.CONSTANT_6,
      ShellTokenTypes.CONSTANT_7,
      ShellTokenTypes.CONSTANT_8,
      ShellTokenTypes.CONSTANT_9,
      ShellTokenTypes.CONSTANT_10,
      ShellTokenTypes.CONSTANT_11,
      ShellTokenTypes.CONSTANT_12,
      ShellTokenTypes.CONSTANT_13,
      ShellTokenTypes.CONSTANT_14,
      ShellTokenTypes.CONSTANT_15,
      ShellTokenTypes.CONSTANT_16,
      ShellTokenTypes.CONSTANT_17,
      ShellTokenTypes.CONSTANT_18,
      ShellTokenTypes.CONSTANT_19,
      ShellTokenTypes.CONSTANT_20,
      ShellTokenTypes.CONSTANT_21,
      ShellTokenTypes.CONSTANT_22,
      ShellTokenTypes.CONSTANT_23,
      ShellTokenTypes.CONSTANT_24,
      ShellTokenTypes.CONSTANT_25,
      ShellTokenTypes.CONSTANT_26,
      ShellTokenTypes.CONSTANT_27,
      ShellTokenTypes.CONSTANT_28,
      ShellTokenTypes.CONSTANT_29,
      ShellTokenTypes.CONSTANT_30,
      ShellTokenTypes.CONSTANT_31,
      ShellTokenTypes.CONSTANT_32,
      ShellTokenTypes.CONSTANT_33,
      ShellTokenTypes.CONSTANT_34
    );

    // CONSTANT_30 is in this set and also in CsConstants. CsConstants is mapped at the CONSTANT
    // step and this set two steps later, so CONSTANT_30 ends up as BUILTIN_COMMAND.
    final TokenSet bultinCommand = TokenSet.create(
      ShellTokenTypes.BUILTIN_COMMAND_1,
      ShellTokenTypes.BUILTIN_COMMAND_2,
      ShellTokenTypes.CONSTANT_30,
      ShellTokenTypes.BUILTIN_COMMAND_3
    );

    final TokenSet runCommand = TokenSet.create(
      ShellTokenTypes.RUN_COMMAND_1,
      ShellTokenTypes.RUN_COMMAND_2,
      ShellTokenTypes.RUN_COMMAND_3,
      ShellTokenTypes.RUN_COMMAND_4,
      ShellTokenTypes.RUN_COMMAND_5,
      ShellTokenTypes.RUN_COMMAND_6,
      ShellTokenTypes.RUN_COMMAND_7,
      ShellTokenTypes.RUN_COMMAND_8,
      ShellTokenTypes.RUN_COMMAND_9,
      ShellTokenTypes.RUN_COMMAND_10,
      ShellTokenTypes.RUN_COMMAND_11
    );

    final TokenSet comments = TokenSet.create(
      ShellTokenTypes.COMMENT_1,
      ShellTokenTypes.COMMENT_2
    );
    final TokenSet CsStrings = TokenSet.create(
      ShellTokenTypes.STRING_1,
      ShellTokenTypes.STRING_2,
      ShellTokenTypes.STRING_3
    );
    final TokenSet CsInterpolated = TokenSet.create(
      ShellTokenTypes.INTERPOLATED_1,
      ShellTokenTypes.INTERPOLATED_2
    );

    // Every mapTokenSet and put below writes into this one map. A LinkedHashMap keeps the first
    // insertion position of a key even when its value is replaced later, so an overwrite changes
    // the colour but not the iteration order.
    Map<IElementType, TextAttributesKey> map = new LinkedHashMap<IElementType, TextAttributesKey>();

    map.put(ShellTokenTypes.BRACKET_1, BashTextAttributes.BRACKETS);
    map.put(ShellTokenTypes.BRACKET_2, BashTextAttributes.BRACKETS);
    map.put(ShellTokenTypes.BRACKET_3, BashTextAttributes.BRACKETS);
    map.put(ShellTokenTypes.OPERATOR, BashTextAttributes.OPERATOR);
    map.put(ShellTokenTypes.REDIRECTION, BashTextAttributes.REDIRECTION);
    map.put(ShellTokenTypes.NUMBER, BashTextAttributes.NUMBER);
    map.put(ShellTokenTypes.VARIABLE, BashTextAttributes.VARIABLE);
    map.put(ShellTokenTypes.VARIABLE_DEFINITION, BashTextAttributes.VARIABLE_DEFINITION);
    map.put(ShellTokenTypes.HEREDOC, BashTextAttributes.HEREDOC);
    map.put(ShellTokenTypes.HEREDOC_MARKER_1, BashTextAttributes.HEREDOC_MARKER);
    map.put(ShellTokenTypes.HEREDOC_MARKER_2, BashTextAttributes.HEREDOC_MARKER);
    map.put(ShellTokenTypes.SHEBANG, BashTextAttributes.SHEBANG);
    map.put(ShellTokenTypes.BACKQUOTE, BashTextAttributes.BACKQUOTE);
    map.put(ShellTokenTypes.SUBSHELL, BashTextAttributes.SUBSHELL);
    map.put(ShellTokenTypes.PIPE, BashTextAttributes.PIPE);
    map.put(ShellTokenTypes.ESCAPE_SEQUENCE, BashTextAttributes.ESCAPE_SEQUENCE);
    map.put(ShellTokenTypes.TEXT, BashTextAttributes.TEXT);
    // BAD_CHARACTER is the platform's own token type, so it takes the platform's BAD_CHARACTER
    // colour rather than a Bash one.
    map.put(TokenType.BAD_CHARACTER, HighlighterColors.BAD_CHARACTER);

    // The three interpolated groups all share the INTERPOLATED key. If a type appears in any of
    // them and in a set mapped further down, the later mapping replaces INTERPOLATED.
    mapTokenSet(map, CsHarnessCommandNames, BashTextAttributes.HARNESS_COMMAND_NAME);
    mapTokenSet(map, regex, BashTextAttributes.REGEX);
    mapTokenSet(map, envVar, BashTextAttributes.ENV_VAR);
    mapTokenSet(map, BashTokenSets.INTERPOLATED_STRINGS, BashTextAttributes.INTERPOLATED);
    mapTokenSet(map, BashTokenSets.INTERPOLATED_WORDS, BashTextAttributes.INTERPOLATED);
    mapTokenSet(map, CsInterpolated, BashTextAttributes.INTERPOLATED);
    mapTokenSet(map, StatementOnEachModLine, BashTextAttributes.MOD_LINE_STATEMENT);
    mapTokenSet(map, StatementOnEachDerLine, BashTextAttributes.DER_LINE_STATEMENT);
    mapTokenSet(map, runCommand, BashTextAttributes.RUN_COMMAND);

    // This comes after the earlier groups, so any type that is also in one of them ends up as
    // COMMENT.
    mapTokenSet(map, comments, BashTextAttributes.COMMENT);

    mapTokenSet(map, reservedWord, BashTextAttributes.RESERVED_WORD);
    mapTokenSet(map, SingleLineFunction, BashTextAttributes.SINGLE_LINE_FUNCTION);
    mapTokenSet(map, CsConstants, BashTextAttributes.CONSTANT);
    mapTokenSet(map, function, BashTextAttributes.FUNCTION);
    mapTokenSet(map, bultinCommand, BashTextAttributes.BUILTIN_COMMAND);
    mapTokenSet(map, CsStrings, BashTextAttributes.STRING);

    // These entries come last, so the word kinds keep the ShellHighlightColors attributes even if
    // an earlier set also contained them.
    map.put(ShellTokenTypes.PRIMARY_WORD, ShellHighlightColors.primaryAttributes);
    map.put(ShellTokenTypes.SECONDARY_WORD_1, ShellHighlightColors.secondaryAttributes);
    map.put(ShellTokenTypes.SECONDARY_WORD_2, ShellHighlightColors.secondaryAttributes);
    map.put(ShellTokenTypes.ROOT_WORD, ShellHighlightColors.rootAttributes);
    map.put(ShellTokenTypes.DERIVED_WORD, ShellHighlightColors.derivedAttributes);

    return map;
  }
  /**
   * Returns a raw Map that each call rebuilds through createTokenAttributes. Callers get their own
   * instance, and changing it does not affect the next call.
   */
  public static final Map getTokenAttributes() {
    return createTokenAttributes();
  }
}
