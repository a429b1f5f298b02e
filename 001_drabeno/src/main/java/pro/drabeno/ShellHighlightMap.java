/*
 * Builds the table that maps shell token types to text attribute keys for syntax highlighting.
 * createHighlightMap groups token types into TokenSets, puts a number of single tokens directly,
 * and then copies each set into the same map through mapTokenSet. Because every write goes into
 * one LinkedHashMap, a later put or set replaces an earlier mapping for the same token while
 * keeping that token's original insertion position. getHighlightMap builds a fresh map on every
 * call.
 */
package pro.drabeno;

import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.LinkedHashMap;
import java.util.Map;

import pro.drabeno.shell.ColorKeys;
import pro.drabeno.shell.ShellHighlightKeys;

public final class ShellHighlightMap {

   /**
    * Puts every type in the set under the same key, replacing any key that type already had.
    */
   private static final void mapTokenSet(Map<IElementType, TextAttributesKey> map, TokenSet set, TextAttributesKey key) {
      for(IElementType token : set.getTypes()) {
         map.put(token, key);
      }

   }

   /**
    * The order of the writes decides conflicts. Single puts come first, then the sets in the order
    * listed, then the COLORED tokens.
    */
   private static final Map<IElementType, TextAttributesKey> createHighlightMap() {
      TokenSet commentTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.COMMENT_1, ShellTokenTypes.COMMENT_2, ShellTokenTypes.COMMENT_3});
      TokenSet keywordTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.KEYWORD_1, ShellTokenTypes.KEYWORD_2});
      TokenSet parenthesesTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.PARENTHESIS_1, ShellTokenTypes.PARENTHESIS_2});
      TokenSet operatorTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.OPERATOR_1, ShellTokenTypes.OPERATOR_2});
      TokenSet builtInVarTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.BUILT_IN_VARIABLE_1, ShellTokenTypes.BUILT_IN_VARIABLE_2});
      // Groups the three CHAR_ELEMENT token types so they all receive the CHAR_ELEMENT key below.
      TokenSet charElementTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.CHAR_ELEMENT_1, ShellTokenTypes.CHAR_ELEMENT_2, ShellTokenTypes.CHAR_ELEMENT_3});
      TokenSet stringTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.STRING_1, ShellTokenTypes.STRING_2, ShellTokenTypes.STRING_3, ShellTokenTypes.STRING_4, ShellTokenTypes.STRING_5});
      TokenSet regexTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.REGEX_1, ShellTokenTypes.REGEX_2});
      // VARIABLE_30 is listed here and also in numberTokens. Numbers are mapped after variables,
      // so VARIABLE_30 ends up with the NUMBER key.
      TokenSet variableTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.VARIABLE_1, ShellTokenTypes.VARIABLE_2, ShellTokenTypes.VARIABLE_3, ShellTokenTypes.VARIABLE_4, ShellTokenTypes.VARIABLE_5, ShellTokenTypes.VARIABLE_6, ShellTokenTypes.VARIABLE_7, ShellTokenTypes.VARIABLE_8, ShellTokenTypes.VARIABLE_9, ShellTokenTypes.VARIABLE_10, ShellTokenTypes.VARIABLE_11, ShellTokenTypes.VARIABLE_12, ShellTokenTypes.VARIABLE_13, ShellTokenTypes.VARIABLE_14, ShellTokenTypes.VARIABLE_15, ShellTokenTypes.VARIABLE_16, ShellTokenTypes.VARIABLE_17, ShellTokenTypes.VARIABLE_18, ShellTokenTypes.VARIABLE_19, ShellTokenTypes.VARIABLE_20, ShellTokenTypes.VARIABLE_21, ShellTokenTypes.VARIABLE_22, ShellTokenTypes.VARIABLE_23, ShellTokenTypes.VARIABLE_24, ShellTokenTypes.VARIABLE_25, ShellTokenTypes.VARIABLE_26, ShellTokenTypes.VARIABLE_27, ShellTokenTypes.VARIABLE_28, ShellTokenTypes.VARIABLE_29, ShellTokenTypes.VARIABLE_30, ShellTokenTypes.VARIABLE_31, ShellTokenTypes.VARIABLE_32, ShellTokenTypes.VARIABLE_33, ShellTokenTypes.VARIABLE_34});
      TokenSet numberTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.NUMBER_1, ShellTokenTypes.NUMBER_2, ShellTokenTypes.VARIABLE_30, ShellTokenTypes.NUMBER_3});
      TokenSet declarationTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.DECLARATION_1, ShellTokenTypes.DECLARATION_2, ShellTokenTypes.DECLARATION_3, ShellTokenTypes.DECLARATION_4, ShellTokenTypes.DECLARATION_5, ShellTokenTypes.DECLARATION_6, ShellTokenTypes.DECLARATION_7, ShellTokenTypes.DECLARATION_8, ShellTokenTypes.DECLARATION_9, ShellTokenTypes.DECLARATION_10, ShellTokenTypes.DECLARATION_11});
      TokenSet redirectTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.REDIRECT_1, ShellTokenTypes.REDIRECT_2});
      TokenSet functionNameTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.FUNCTION_NAME_1, ShellTokenTypes.FUNCTION_NAME_2, ShellTokenTypes.FUNCTION_NAME_3});
      // This set, together with the two BashTokenSets bracket sets, maps to BRACKET_CHAR.
      TokenSet brackedCharTokens = TokenSet.create(new IElementType[]{ShellTokenTypes.BRACKET_CHAR_1, ShellTokenTypes.BRACKET_CHAR_2});
      // LinkedHashMap keeps entries in first-insertion order, so iteration follows the first put
      // made for each token.
      LinkedHashMap it = new LinkedHashMap();
      Map result = (Map)it;
      // Single tokens are mapped directly, and several of them share a key. For example,
      // HIGHLIGHTED_1, HIGHLIGHTED_2 and HIGHLIGHTED_3 all use TOKEN_ATTRIBUTES_1, and
      // HIGHLIGHTED_10 and HIGHLIGHTED_11 both use TOKEN_ATTRIBUTES_8.
      result.put(ShellTokenTypes.HIGHLIGHTED_1, ShellHighlightKeys.TOKEN_ATTRIBUTES_1);
      result.put(ShellTokenTypes.HIGHLIGHTED_2, ShellHighlightKeys.TOKEN_ATTRIBUTES_1);
      result.put(ShellTokenTypes.HIGHLIGHTED_3, ShellHighlightKeys.TOKEN_ATTRIBUTES_1);
      result.put(ShellTokenTypes.HIGHLIGHTED_4, ShellHighlightKeys.TOKEN_ATTRIBUTES_2);
      result.put(ShellTokenTypes.HIGHLIGHTED_5, ShellHighlightKeys.TOKEN_ATTRIBUTES_3);
      result.put(ShellTokenTypes.HIGHLIGHTED_6, ShellHighlightKeys.TOKEN_ATTRIBUTES_4);
      result.put(ShellTokenTypes.HIGHLIGHTED_7, ShellHighlightKeys.TOKEN_ATTRIBUTES_5);
      result.put(ShellTokenTypes.HIGHLIGHTED_8, ShellHighlightKeys.TOKEN_ATTRIBUTES_6);
      result.put(ShellTokenTypes.HIGHLIGHTED_9, ShellHighlightKeys.TOKEN_ATTRIBUTES_7);
      result.put(ShellTokenTypes.HIGHLIGHTED_10, ShellHighlightKeys.TOKEN_ATTRIBUTES_8);
      result.put(ShellTokenTypes.HIGHLIGHTED_11, ShellHighlightKeys.TOKEN_ATTRIBUTES_8);
      result.put(ShellTokenTypes.HIGHLIGHTED_12, ShellHighlightKeys.TOKEN_ATTRIBUTES_9);
      result.put(ShellTokenTypes.HIGHLIGHTED_13, ShellHighlightKeys.TOKEN_ATTRIBUTES_10);
      result.put(ShellTokenTypes.HIGHLIGHTED_14, ShellHighlightKeys.TOKEN_ATTRIBUTES_11);
      result.put(ShellTokenTypes.HIGHLIGHTED_15, ShellHighlightKeys.TOKEN_ATTRIBUTES_12);
      result.put(ShellTokenTypes.HIGHLIGHTED_16, ShellHighlightKeys.TOKEN_ATTRIBUTES_13);
      result.put(ShellTokenTypes.HIGHLIGHTED_17, ShellHighlightKeys.TOKEN_ATTRIBUTES_14);
      // Bad characters use the platform's standard BAD_CHARACTER attributes, not a shell-specific
      // key.
      result.put(TokenType.BAD_CHARACTER, HighlighterColors.BAD_CHARACTER);
      // The set mappings come after the single puts. A token that appears both singly and in a set
      // therefore ends with the set's key.
      mapTokenSet(result, commentTokens, ShellHighlightKeys.COMMENT);
      mapTokenSet(result, keywordTokens, ShellHighlightKeys.KEYWORD);
      mapTokenSet(result, parenthesesTokens, ShellHighlightKeys.PARENTHESES);
      // Three separate bracket sets all map to BRACKET_CHAR. A token found in more than one of
      // them gets the same key either way.
      mapTokenSet(result, BashTokenSets.BRACKET_TOKENS_1, ShellHighlightKeys.BRACKET_CHAR);
      mapTokenSet(result, BashTokenSets.BRACKET_TOKENS_2, ShellHighlightKeys.BRACKET_CHAR);
      mapTokenSet(result, brackedCharTokens, ShellHighlightKeys.BRACKET_CHAR);
      mapTokenSet(result, operatorTokens, ShellHighlightKeys.OPERATOR);
      mapTokenSet(result, builtInVarTokens, ShellHighlightKeys.BUILT_IN_VARIABLE);
      mapTokenSet(result, declarationTokens, ShellHighlightKeys.DECLARATION);
      mapTokenSet(result, redirectTokens, ShellHighlightKeys.REDIRECT);
      mapTokenSet(result, stringTokens, ShellHighlightKeys.STRING);
      mapTokenSet(result, charElementTokens, ShellHighlightKeys.CHAR_ELEMENT);
      mapTokenSet(result, variableTokens, ShellHighlightKeys.VARIABLE);
      mapTokenSet(result, regexTokens, ShellHighlightKeys.REGEX);
      // The numbers are mapped after the variables, so numberTokens wins for any token that both
      // sets share.
      mapTokenSet(result, numberTokens, ShellHighlightKeys.NUMBER);
      mapTokenSet(result, functionNameTokens, ShellHighlightKeys.FUNCTION_NAME);
      // The COLORED tokens use ColorKeys rather than ShellHighlightKeys. They are written last, so
      // they override any earlier mapping of the same tokens. COLORED_2 and COLORED_3 share
      // COLOR_2.
      result.put(ShellTokenTypes.COLORED_1, ColorKeys.COLOR_1);
      result.put(ShellTokenTypes.COLORED_2, ColorKeys.COLOR_2);
      result.put(ShellTokenTypes.COLORED_3, ColorKeys.COLOR_2);
      result.put(ShellTokenTypes.COLORED_4, ColorKeys.COLOR_3);
      result.put(ShellTokenTypes.COLORED_5, ColorKeys.COLOR_4);
      return (Map)it;
   }

   /**
    * Each call runs createHighlightMap again and returns a new, independent map. A caller that
    * needs it repeatedly has to keep its own reference.
    */
   public static final Map getHighlightMap() {
      Map highlightMap = createHighlightMap();
      return highlightMap;
   }
}
