/*
 * Maps Bash token types to editor colour keys for syntax highlighting, bound to one Bash language
 * dialect. The token-to-key map is fetched once per instance in the constructor. Each highlighting
 * lexer is built for the dialect the instance was created with.
 */
package pro.drabeno;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class BashSyntaxHighlighterBase extends SyntaxHighlighterBase {
   @NotNull
   private final BashLanguageBase language;
   @NotNull
   private final Map<IElementType, TextAttributesKey> attributesMap;

   public BashSyntaxHighlighterBase(@NotNull BashLanguageBase language) {
      this.language = language;
      this.attributesMap = BashHighlightMap.getTokenAttributes();
   }

   @NotNull
   public final BashLanguageBase getLanguage() {
      return this.language;
   }

   public TextAttributesKey @NotNull [] getTokenHighlights(IElementType type) {
      // A type missing from the map gives null, and pack turns null into an empty array, which
      // means no highlighting for that token.
      TextAttributesKey key = this.attributesMap.get(type);
      return SyntaxHighlighterBase.pack(key);
   }

   @NotNull
   public Lexer getHighlightingLexer() {
      return (Lexer)(new BashLexer(this.language));
   }
}
