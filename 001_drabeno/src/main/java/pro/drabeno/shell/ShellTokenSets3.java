/*
 * Holds one shared TokenSet of the word, variable, string content, number, assignment word and
 * parameter expansion token types, built once when the class loads and handed out by getTokenSet.
 */
package pro.drabeno.shell;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellTokenTypes;

public final class ShellTokenSets3 {
   @NotNull
   private static final TokenSet tokenSet;

   @NotNull
   public static final TokenSet getTokenSet() {
      return tokenSet;
   }

   static {
      tokenSet = TokenSet.create(new IElementType[]{ShellTokenTypes.WORD, ShellTokenTypes.VARIABLE, ShellTokenTypes.STRING_CONTENT, ShellTokenTypes.NUMBER, ShellTokenTypes.ASSIGNMENT_WORD, ShellTokenTypes.VARIABLE, ShellTokenTypes.PARAMETER_EXPANSION});
   }
}
