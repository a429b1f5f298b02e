/*
 * Supplies exactly one reference for an expandable BashNamedElement3. It is a
 * ShellElementReference when ShellPsiUtils reports the containing file as outside project content,
 * and otherwise a ShellStringReference.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashNamedElement3;

public final class ShellReferenceProvider extends PsiReferenceProvider {

    @Override
    public @NotNull PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
        // Other elements get an empty array rather than null, keeping the @NotNull return.
        if (!(element instanceof BashNamedElement3) || !((BashNamedElement3) element).isExpandable()) {
            return new PsiReference[0];
        }
        PsiFile containingFile = element.getContainingFile();
        return ShellPsiUtils.isOutsideProjectContent(containingFile.getProject(), containingFile) ?
                new PsiReference[]{new ShellElementReference(element)} : new PsiReference[]{new ShellStringReference(element)};
    }
}
