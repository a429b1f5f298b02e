/*
 * Creates one reference for an element whose parent is a NamedShellElement2, or none when that
 * parent is ignored. Two checks pick among four reference classes: whether the file is outside
 * content, and whether the parent has a definition.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import pro.drabeno.NamedShellElement2;

public final class ShellVariableReferenceProvider extends PsiReferenceProvider {
    public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
        // The cast requires every element passed in to have a NamedShellElement2 parent; any other
        // parent throws ClassCastException.
        NamedShellElement2 parent = (NamedShellElement2) element.getParent();
        if (parent.isIgnored()) {
            return new PsiReference[0];
        } else {
            Project project = element.getProject();
            PsiReference reference;
            if (BashPsiUtil.isOutsideContent(project, element.getContainingFile())) {
                // With a definition, both branches use the VariableReferenceWithDefinition
                // completion type; without one, the element's own text is passed as the name.
                reference = parent.hasDefinition() ? (PsiReference) (new BashPsiElementWrapperBase(element, element, project, CompletionType2.VariableReferenceWithDefinition)) : (PsiReference) (new ElementReference(element, element.getText(), project));
            } else {
                reference = parent.hasDefinition() ? (PsiReference) (new BashPsiNamedElementBase(element, element, project, CompletionType2.VariableReferenceWithDefinition)) : (PsiReference) (new ReferenceMultiResolver(element, element, element.getText(), project));
            }

            return new PsiReference[]{reference};
        }
    }
}
