/*
 * Colors shell variable references in the editor with one silent INFORMATION annotation per
 * element that ShellDeclarations resolves to a variable. Numeric names get the special-variable
 * style. In files that are not excluded, a reference whose definition in its enclosing range
 * starts earlier gets the scheme's defined-variable attributes, falling back to the global ones. A
 * reference whose target is global gets the global style. Anything else gets the plain variable
 * style.
 */
package pro.drabeno.shell;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import pro.drabeno.ElementRange;
import pro.drabeno.PsiTreeHelperKt;
import pro.drabeno.ShellKeywords;
import pro.drabeno.ShellPsiUtil2;

public final class ShellAnnotator implements Annotator {

   public void annotate(@NotNull PsiElement psiElement, @NotNull AnnotationHolder holder) {
      PsiFile psiFile = holder.getCurrentAnnotationSession().getFile();

      // Elements that are not variables get no annotation at all.
      ResolveState2 symbolInfo = ShellDeclarations.variableInfo(psiElement);
      if (symbolInfo != null) {
         highlightElement(symbolInfo, holder, psiFile, psiElement);
      }
   }

   private final void highlightElement(
         ResolveState2 symbolInfo,
         AnnotationHolder holder,
         PsiFile psiFile,
         PsiElement psiElement) {
      // Lets a cancelled highlighting pass stop here before any lookups run.
      ProgressManager.checkCanceled();
      String symbolName = symbolInfo.getName();

      // Numeric names are styled before the exclusion check, so they get the special style even in
      // excluded files.
      if (ShellKeywords.INSTANCE.isNumeric(symbolName)) {
         holder.newSilentAnnotation(HighlightSeverity.INFORMATION).textAttributes(BashTextAttributes.SPECIAL_VARIABLE).create();
         return;
      }

      // Excluded files skip the definition lookup and the global check and fall through to the
      // plain variable style.
      if (!ShellPsiUtil2.isExcluded(psiFile)) {
         int elementOffset = psiElement.getTextRange().getStartOffset();
         Long potentialDefinition = null;
         ElementRange elementRange = PsiTreeHelperKt.getParentNode(psiElement, false);
         if (elementRange != null) {
            // The lookup uses this element's start offset, so the packed range is compared against
            // that same position below.
            ResolveState2 definition = elementRange.findDefinition(symbolName, elementOffset);
            if (definition != null) {
               potentialDefinition = definition.getPackedRange();
            }
         }

         // the upper half of the packed range holds the definition's start offset
         boolean definedBefore = potentialDefinition != null
               && (int) (potentialDefinition >> 32 & 0x7fffffffL) < elementOffset;

         // Worked example: a definition starting at offset 10 packs 10 << 32, which unpacks to 10;
         // a reference at offset 25 then gives 10 < 25, so it counts as defined earlier. The mask
         // drops the sign bit before the cast to int.
         if (definedBefore) {
            EditorColorsScheme system = EditorColorsManager.getInstance().getGlobalScheme();
            TextAttributes textAttributes = merge(
                  system.getAttributes(BashTextAttributes.GLOBAL_VARIABLE),
                  system.getAttributes(BashTextAttributes.DEFINED_VARIABLE));
            // If the scheme has neither attribute set, the method returns with no annotation,
            // without falling back to the plain variable style.
            if (textAttributes != null) {
               holder.newSilentAnnotation(HighlightSeverity.INFORMATION)
                     .enforcedTextAttributes(textAttributes)
                     .create();
            }
            return;
         }

         ReferenceTarget target = symbolInfo.getTarget();
         if (target != null && target.isGlobal()) {
            holder.newSilentAnnotation(HighlightSeverity.INFORMATION).textAttributes(BashTextAttributes.GLOBAL_VARIABLE).create();
            return;
         }
      }

      holder.newSilentAnnotation(HighlightSeverity.INFORMATION).textAttributes(BashTextAttributes.VARIABLE).create();
   }

   /** The core jar's TextAttributes has no merge and no setters: the attributes above stand where there are any. */
   private static TextAttributes merge(TextAttributes under, TextAttributes above) {
      // Example: if the scheme sets only GLOBAL_VARIABLE, that value is returned; if neither is
      // set, the result is null.
      return above != null ? above : under;
   }
}
