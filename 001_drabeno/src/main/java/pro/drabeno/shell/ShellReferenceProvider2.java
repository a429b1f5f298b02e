/*
 * Supplies exactly one reference for an enabled BashNamedElement3 and none for any other element.
 * The reference class depends on the containing file: an ElementReference when
 * BashPsiUtil.isOutsideContent reports it outside content, otherwise a ReferenceMultiResolver.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pro.drabeno.BashNamedElement3;

public final class ShellReferenceProvider2 extends PsiReferenceProvider {
    public ShellReferenceProvider2() {
    }

    public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
        if (element instanceof BashNamedElement3 && ((BashNamedElement3) element).isEnabled()) {
            PsiFile file = ((BashNamedElement3) element).getContainingFile();
            return BashPsiUtil.isOutsideContent(file.getProject(), file) ? new PsiReference[]{(PsiReference) (new ElementReference(element, (String) null, (Project) null, 6, (DefaultConstructorMarker) null))} : new PsiReference[]{(PsiReference) (new ReferenceMultiResolver(element, (PsiElement) null, (String) null, (Project) null, 14, (DefaultConstructorMarker) null))};
        }
        // Disabled elements and elements of other types get an empty array, so no reference is
        // offered.
        return new PsiReference[0];
    }
}
