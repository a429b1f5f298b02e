/*
 * Builds, once, a pattern for a reference-start token standing at the start of an element that
 * carries a BashReference.
 */
package pro.drabeno.shell;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import pro.drabeno.ShellTokenTypes;

public final class ShellReferencePatterns {
   /**
    * Only the condition of the pattern below: it matches elements carrying a BashReference.
    */
   private static final PsiElementPattern.Capture<PsiElement> referencePattern = PlatformPatterns.psiElement()
         .with(ReferencePatternConditions.withReference(BashReference.class));
   private static final PsiElementPattern.Capture<PsiElement> insideReferencePattern = PlatformPatterns.psiElement().withElementType(ShellTokenTypes.REFERENCE_START_TOKEN)
         .with(ReferencePatternConditions.atStartOf(referencePattern));

   @NotNull
   public static final PsiElementPattern.Capture<PsiElement> getInsideReferencePattern() {
      return insideReferencePattern;
   }
}
