/*
 * Gives each element whose parent is a ShellParameterExpansion one PSI reference, unless the
 * expansion skips references, in which case it gets none. The reference class depends on two
 * tests: whether the containing file is outside project content, and whether the expansion is a
 * definition.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import pro.drabeno.ShellParameterExpansion;

public final class VariableReferenceProvider extends PsiReferenceProvider {
   public PsiReference[] getReferencesByElement(final PsiElement element, final ProcessingContext context) {
      // The cast holds only if this provider is registered for children of parameter expansions;
      // any other parent throws ClassCastException.
      ShellParameterExpansion shellParameterExpansion = (ShellParameterExpansion)element.getParent();
      if (shellParameterExpansion.skipsReferences()) {
         return new PsiReference[0];
      }

      Project project = element.getProject();
      PsiReference result;
      // Files outside project content get the defaulted or text-based reference types, and project
      // files get the defined or plain ones.
      if (ShellPsiUtils.isOutsideProjectContent(project, element.getContainingFile())) {
         if (shellParameterExpansion.isDefinition()) {
            result = (PsiReference)(new DefaultedVariableReference(element, element, project, ReferenceKind.VariableReferenceWithDefinition));
         } else {
            // Here the element's text is passed instead of a second element.
            result = (PsiReference)(new TextVariableReference(element, element.getText(), project));
         }
      } else if (shellParameterExpansion.isDefinition()) {
         result = (PsiReference)(new DefinedVariableReference(element, element, project, ReferenceKind.VariableReferenceWithDefinition));
      } else {
         // Unlike the other three, this reference receives both the element twice and its text.
         result = (PsiReference)(new VariableReference(element, element, element.getText(), project));
      }

      return new PsiReference[]{result};
   }
}
