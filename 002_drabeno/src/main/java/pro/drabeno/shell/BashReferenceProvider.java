/*
 * Gives each text-reference-owning shell element exactly one reference. The kind depends on
 * whether its file lies outside the project's content. Outside files get a ShellElementReference,
 * and files in the project get a ShellStringReference.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.TextReferenceOwner;

public final class BashReferenceProvider extends PsiReferenceProvider {

    @Override
    public PsiReference @NotNull [] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext processingContext) {
        // The cast requires that this provider is registered only for TextReferenceOwner elements;
        // any other element throws ClassCastException.
        final PsiFile file = ((TextReferenceOwner) element).getContainingFile();
        final Project project = file.getProject();
        final boolean outsideProjectContent = ShellPsiUtils.isOutsideProjectContent(project, file);
        if (outsideProjectContent) {
            // Outside project content, the element reference is built with the integer argument 2
            // and the remaining arguments null.
            return new PsiReference[] {
                    new ShellElementReference(element, null, project, 2, null)
            };
        } else {
            // In the project, the string reference is built with the integer argument 6 instead.
            return new PsiReference[] {
                    new ShellStringReference(element, null, null, project, 6, null)
            };
        }
    }
}
