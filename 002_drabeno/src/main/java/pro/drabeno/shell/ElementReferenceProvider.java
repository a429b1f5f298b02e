/*
 * Supplies PSI references for shell nodes: each ShellNodeMarker gets exactly one reference, and
 * any other element gets none.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import pro.drabeno.ShellNodeMarker;

public final class ElementReferenceProvider extends PsiReferenceProvider {
   public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
      PsiReference[] references;
      if (!(element instanceof ShellNodeMarker)) {
         references = new PsiReference[0];
         return references;
      } else {
         Project project = ((ShellNodeMarker)element).getProject();
         // The reference type depends on where the containing file lies. Files that ShellPsiUtils
         // reports as outside project content get a NamedElementWrapper, and others get a
         // BashIdentifiedElement, both bound to the element's project.
         if (ShellPsiUtils.isOutsideProjectContent(project, ((ShellNodeMarker)element).getContainingFile())) {
            references = new PsiReference[]{(PsiReference)(new NamedElementWrapper((ShellNodeMarker)element, project))};
         } else {
            references = new PsiReference[]{(PsiReference)(new BashIdentifiedElement((ShellNodeMarker)element, project))};
         }

         return references;
      }
   }
}
