/*
 * Builds the text-content extractors for Bash text. One drops excluded token and element types and
 * strips a fixed indent prefix. The comment variant also treats "#" as an indent to remove. Both
 * builders and the excluded type set are static and created once in the static block.
 */
package pro.drabeno;

import com.intellij.grazie.text.TextContentBuilder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtilKt;

import org.jetbrains.annotations.NotNull;

public final class TextContentFilters {
   @NotNull
   public static final TextContentFilters INSTANCE;
   @NotNull
   private static final TextContentBuilder excludingBuilder;
   @NotNull
   private static final TextContentBuilder commentBuilder;
   @NotNull
   private static final TokenSet excludedTypes;

   private TextContentFilters() {
   }

   @NotNull
   public final TextContentBuilder getExcludingBuilder() {
      return excludingBuilder;
   }

   @NotNull
   public final TextContentBuilder getCommentBuilder() {
      return commentBuilder;
   }

   private static final boolean isExcluded(PsiElement it) {
      // Membership is tested on the element type, so any element of one of the three excluded
      // types is left out of the text.
      return excludedTypes.contains(PsiTreeUtilKt.getElementType(it));
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String encoded) {
      // Each position i is XORed with 29 XOR the key chosen by i mod 7, so positions 0 and 7 share
      // a key. Applying the same mask twice restores the input, and the result is interned.
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
            case 0:
               key = 76;
               break;
            case 1:
               key = 115;
               break;
            case 2:
               key = 105;
               break;
            case 3:
               key = 32;
               break;
            case 4:
               key = 94;
               break;
            case 5:
               key = 25;
               break;
            default:
               key = 99;
               break;
         }
         chars[index] = (char) (chars[index] ^ (29 ^ key));
      }
      return new String(chars).intern();
   }

   static {
      TextContentFilters instance = new TextContentFilters();
      INSTANCE = instance;
      // isExcluded reads excludedTypes, which is assigned only at the end of this block, so the
      // predicate must not be evaluated before class initialization finishes.
      excludingBuilder = TextContentBuilder.FromPsi.excluding(TextContentFilters::isExcluded).removingIndents(decode(""));
      instance = INSTANCE;
      // Derived from excludingBuilder, so it keeps the same exclusions and adds "#" as an indent
      // prefix to remove from comment text.
      commentBuilder = excludingBuilder.removingIndents("#");
      excludedTypes = TokenSet.create(new IElementType[]{BashElementTypes.TEXT_EXCLUDED_TOKEN, BashElementTypes.TEXT_EXCLUDED_ELEMENT, BashElementTypes.TEXT_EXCLUDED_MARKER});
   }
}
