/*
 * Builds the reference for a shell element and picks its kind from where the element's containing
 * file sits: files BashPsiUtil reports as outside content get a BashPsiIdentifierElement, all
 * others a BashPsiNamedElement.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellElementMarker2;

public final class ElementReferenceProviderWithChecks extends PsiReferenceProvider {
   @NotNull
   public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
      try {
         // Elements that are not ShellElementMarker2 get an empty array, so this provider adds no
         // reference to them.
         if (!(element instanceof ShellElementMarker2)) {
            return new PsiReference[0];
         }
      } catch (NoWhenBranchMatchedException e) {
         throw passThrough(e);
      }

      Project project = ((ShellElementMarker2)element).getProject();
      // The outside flag is computed once from the element's project and containing file and alone
      // decides which reference type is created below.
      boolean outside = BashPsiUtil.isOutsideContent(project, ((ShellElementMarker2)element).getContainingFile());
      PsiReference[] references;
      if (outside) {
         references = new PsiReference[]{(PsiReference)(new BashPsiIdentifierElement((ShellElementMarker2)element, project))};
         return references;
      } else if (!outside) {
         references = new PsiReference[]{(PsiReference)(new BashPsiNamedElement((ShellElementMarker2)element, project))};
         return references;
      } else {
         throw new NoWhenBranchMatchedException();
      }
   }

   private static NoWhenBranchMatchedException passThrough(NoWhenBranchMatchedException e) {
      return e;
   }
}
