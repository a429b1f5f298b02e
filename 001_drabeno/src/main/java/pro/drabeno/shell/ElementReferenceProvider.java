/*
 * Supplies exactly one reference for each element. The kind of reference depends on whether the
 * element's containing file lies outside project content, as ShellContentUtil reports.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import pro.drabeno.BashNode;

public final class ElementReferenceProvider extends PsiReferenceProvider {

    public PsiReference[] getReferencesByElement(final PsiElement element, final ProcessingContext context) {
        // Any element that is not a BashNode throws ClassCastException here.
        PsiFile containingFile = ((BashNode) element).getContainingFile();
        Project project = containingFile.getProject();
        boolean outsideContent = ShellContentUtil.isOutsideContent(project, containingFile);
        PsiReference[] psiReferences;
        // Files outside content get an ElementReference and all others get a
        // ReferenceMultiResolver; the numeric arguments are passed through as written.
        if (outsideContent) {
            psiReferences = new PsiReference[] { new ElementReference(element, null, project, 2, null) };
        } else {
            psiReferences = new PsiReference[] { new ReferenceMultiResolver(element, null, null, project, 6, null) };
        }
        return psiReferences;
    }
}
