/*
 * Holds one shared token set of the word, string, string content, heredoc and raw string element
 * types, built once and returned by a static getter.
 */
package pro.drabeno.shell;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashElementTypes;

public final class ShellTokenSets4 {
   private static final TokenSet TOKEN_SET = TokenSet.create(new IElementType[]{BashElementTypes.WORD, BashElementTypes.STRING, BashElementTypes.STRING_CONTENT, BashElementTypes.HEREDOC, BashElementTypes.RAW_STRING});

   @NotNull
   public static final TokenSet getTokenSet() {
      return TOKEN_SET;
   }
}
