/*
 * Builds a PSI pattern once, at class load, that matches WordElement nodes whose element type is
 * word, string or variable, and hands out that shared pattern.
 */
package pro.drabeno;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.tree.IElementType;

public final class ShellTokenPatterns {
   private static final PsiElementPattern.Capture<WordElement> SHELL_TOKEN_PATTERN;

   public static final PsiElementPattern.Capture getTokenPattern() {
      return SHELL_TOKEN_PATTERN;
   }

   static {
      // Adding a type to this array widens every match made with the shared pattern.
      IElementType[] types = new IElementType[]{ShellTokenTypes.WORD, ShellTokenTypes.STRING, ShellTokenTypes.VARIABLE};
      SHELL_TOKEN_PATTERN = (PsiElementPattern.Capture) PlatformPatterns.psiElement(WordElement.class).withElementType(PlatformPatterns.elementType().oneOf(types));
   }
}
