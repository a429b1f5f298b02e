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

  private static final void mapTokenSet(Map<IElementType, TextAttributesKey> m,
                                        TokenSet tokenSet,
                                        TextAttributesKey t) {
    for (IElementType type : tokenSet.getTypes()) m.put(type, t);
  }

  private static final Map<IElementType, TextAttributesKey> createTokenAttributes() {
    final TokenSet CsHarnessCommandNames = TokenSet.create(
      BashTokenTypes.HARNESS_COMMAND_NAME_1,
      BashTokenTypes.HARNESS_COMMAND_NAME_2,
      BashTokenTypes.HARNESS_COMMAND_NAME_3
    );
    final TokenSet regex = TokenSet.create(
      BashTokenTypes.REGEX_1,
      BashTokenTypes.REGEX_2
    );

    final TokenSet envVar = TokenSet.create(
      BashTokenTypes.ENV_VAR_1,
      BashTokenTypes.ENV_VAR_2
    );
    final TokenSet StatementOnEachModLine = TokenSet.create(
      BashTokenTypes.MOD_LINE_STATEMENT_1,
      BashTokenTypes.MOD_LINE_STATEMENT_2
    );

    final TokenSet StatementOnEachDerLine = TokenSet.create(
      BashTokenTypes.DER_LINE_STATEMENT_1,
      BashTokenTypes.DER_LINE_STATEMENT_2
    );
    final TokenSet SingleLineFunction = TokenSet.create(
      BashTokenTypes.SINGLE_LINE_FUNCTION_1,
      BashTokenTypes.SINGLE_LINE_FUNCTION_2,
      BashTokenTypes.SINGLE_LINE_FUNCTION_3
    );
    final TokenSet reservedWord = TokenSet.create(
      BashTokenTypes.RESERVED_WORD_1,
      BashTokenTypes.RESERVED_WORD_2,
      BashTokenTypes.RESERVED_WORD_3,
      BashTokenTypes.RESERVED_WORD_4,
      BashTokenTypes.RESERVED_WORD_5
    );
    final TokenSet function = TokenSet.create(
      BashTokenTypes.FUNCTION_1,
      BashTokenTypes.FUNCTION_2
    );

    final TokenSet CsConstants = TokenSet.create(
      BashTokenTypes.CONSTANT_1,
      BashTokenTypes.CONSTANT_2,
      BashTokenTypes.CONSTANT_3,
      BashTokenTypes.CONSTANT_4,
      BashTokenTypes.CONSTANT_5,
      BashTokenTypes.CONSTANT_6,
      BashTokenTypes.CONSTANT_7,
      BashTokenTypes.CONSTANT_8,
      BashTokenTypes.CONSTANT_9,
      BashTokenTypes.CONSTANT_10,
      BashTokenTypes.CONSTANT_11,
      BashTokenTypes.CONSTANT_12,
      BashTokenTypes.CONSTANT_13,
      BashTokenTypes.CONSTANT_14,
      BashTokenTypes.CONSTANT_15,
      BashTokenTypes.CONSTANT_16,
      BashTokenTypes.CONSTANT_17,
      BashTokenTypes.CONSTANT_18,
      BashTokenTypes.CONSTANT_19,
      BashTokenTypes.CONSTANT_20,
      BashTokenTypes.CONSTANT_21,
      BashTokenTypes.CONSTANT_22,
      BashTokenTypes.CONSTANT_23,
      BashTokenTypes.CONSTANT_24,
      BashTokenTypes.CONSTANT_25,
      BashTokenTypes.CONSTANT_26,
      BashTokenTypes.CONSTANT_27,
      BashTokenTypes.CONSTANT_28,
      BashTokenTypes.CONSTANT_29,
      BashTokenTypes.CONSTANT_30,
      BashTokenTypes.CONSTANT_31,
      BashTokenTypes.CONSTANT_32,
      BashTokenTypes.CONSTANT_33,
      BashTokenTypes.CONSTANT_34
    );

    final TokenSet bultinCommand = TokenSet.create(
      BashTokenTypes.BUILTIN_COMMAND_1,
      BashTokenTypes.BUILTIN_COMMAND_2,
      BashTokenTypes.CONSTANT_30,
      BashTokenTypes.BUILTIN_COMMAND_3
    );

    final TokenSet runCommand = TokenSet.create(
      BashTokenTypes.RUN_COMMAND_1,
      BashTokenTypes.RUN_COMMAND_2,
      BashTokenTypes.RUN_COMMAND_3,
      BashTokenTypes.RUN_COMMAND_4,
      BashTokenTypes.RUN_COMMAND_5,
      BashTokenTypes.RUN_COMMAND_6,
      BashTokenTypes.RUN_COMMAND_7,
      BashTokenTypes.RUN_COMMAND_8,
      BashTokenTypes.RUN_COMMAND_9,
      BashTokenTypes.RUN_COMMAND_10,
      BashTokenTypes.RUN_COMMAND_11
    );

    final TokenSet comments = TokenSet.create(
      BashTokenTypes.COMMENT_1,
      BashTokenTypes.COMMENT_2
    );
    final TokenSet CsStrings = TokenSet.create(
      BashTokenTypes.STRING_1,
      BashTokenTypes.STRING_2,
      BashTokenTypes.STRING_3
    );
    final TokenSet CsInterpolated = TokenSet.create(
      BashTokenTypes.INTERPOLATED_1,
      BashTokenTypes.INTERPOLATED_2
    );

    Map<IElementType, TextAttributesKey> map = new LinkedHashMap<IElementType, TextAttributesKey>();

    map.put(BashTokenTypes.BRACKET_1, BashTextAttributes.BRACKETS);
    map.put(BashTokenTypes.BRACKET_2, BashTextAttributes.BRACKETS);
    map.put(BashTokenTypes.BRACKET_3, BashTextAttributes.BRACKETS);
    map.put(BashTokenTypes.OPERATOR, BashTextAttributes.OPERATOR);
    map.put(BashTokenTypes.REDIRECTION, BashTextAttributes.REDIRECTION);
    map.put(BashTokenTypes.NUMBER, BashTextAttributes.NUMBER);
    map.put(BashTokenTypes.VARIABLE, BashTextAttributes.VARIABLE);
    map.put(BashTokenTypes.VARIABLE_DEFINITION, BashTextAttributes.VARIABLE_DEFINITION);
    map.put(BashTokenTypes.HEREDOC, BashTextAttributes.HEREDOC);
    map.put(BashTokenTypes.HEREDOC_MARKER_1, BashTextAttributes.HEREDOC_MARKER);
    map.put(BashTokenTypes.HEREDOC_MARKER_2, BashTextAttributes.HEREDOC_MARKER);
    map.put(BashTokenTypes.SHEBANG, BashTextAttributes.SHEBANG);
    map.put(BashTokenTypes.BACKQUOTE, BashTextAttributes.BACKQUOTE);
    map.put(BashTokenTypes.SUBSHELL, BashTextAttributes.SUBSHELL);
    map.put(BashTokenTypes.PIPE, BashTextAttributes.PIPE);
    map.put(BashTokenTypes.ESCAPE_SEQUENCE, BashTextAttributes.ESCAPE_SEQUENCE);
    map.put(BashTokenTypes.TEXT, BashTextAttributes.TEXT);
    map.put(TokenType.BAD_CHARACTER, HighlighterColors.BAD_CHARACTER);

    mapTokenSet(map, CsHarnessCommandNames, BashTextAttributes.HARNESS_COMMAND_NAME);
    mapTokenSet(map, regex, BashTextAttributes.REGEX);
    mapTokenSet(map, envVar, BashTextAttributes.ENV_VAR);
    mapTokenSet(map, BashTokenSets.INTERPOLATED_STRINGS, BashTextAttributes.INTERPOLATED);
    mapTokenSet(map, BashTokenSets.INTERPOLATED_WORDS, BashTextAttributes.INTERPOLATED);
    mapTokenSet(map, CsInterpolated, BashTextAttributes.INTERPOLATED);
    mapTokenSet(map, StatementOnEachModLine, BashTextAttributes.MOD_LINE_STATEMENT);
    mapTokenSet(map, StatementOnEachDerLine, BashTextAttributes.DER_LINE_STATEMENT);
    mapTokenSet(map, runCommand, BashTextAttributes.RUN_COMMAND);

    mapTokenSet(map, comments, BashTextAttributes.COMMENT);

    mapTokenSet(map, reservedWord, BashTextAttributes.RESERVED_WORD);
    mapTokenSet(map, SingleLineFunction, BashTextAttributes.SINGLE_LINE_FUNCTION);
    mapTokenSet(map, CsConstants, BashTextAttributes.CONSTANT);
    mapTokenSet(map, function, BashTextAttributes.FUNCTION);
    mapTokenSet(map, bultinCommand, BashTextAttributes.BUILTIN_COMMAND);
    mapTokenSet(map, CsStrings, BashTextAttributes.STRING);

    map.put(BashTokenTypes.PRIMARY_WORD, ShellHighlightColors.primaryAttributes);
    map.put(BashTokenTypes.SECONDARY_WORD_1, ShellHighlightColors.secondaryAttributes);
    map.put(BashTokenTypes.SECONDARY_WORD_2, ShellHighlightColors.secondaryAttributes);
    map.put(BashTokenTypes.ROOT_WORD, ShellHighlightColors.rootAttributes);
    map.put(BashTokenTypes.DERIVED_WORD, ShellHighlightColors.derivedAttributes);

    return map;
  }
  public static final Map getTokenAttributes() {
    return createTokenAttributes();
  }
}
