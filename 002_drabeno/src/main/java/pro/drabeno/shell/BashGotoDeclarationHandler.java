/*
 * Supplies Go to Declaration targets for elements in a BashFile. It collects the element's
 * BashReference references, falls back to its parent's when there are none, and returns the
 * targets of the first reference that yields a non-null array, honoring the navigateToClosest
 * setting.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.navigation.actions.GotoDeclarationHandler;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashFile;
import pro.drabeno.DrabeNoSettings;

public final class BashGotoDeclarationHandler implements GotoDeclarationHandler {
    @Nullable
    @Override
    public PsiElement[] getGotoDeclarationTargets(@Nullable PsiElement sourceElement, int offset, Editor editor) {
        // Null tells the platform this handler has no targets, so null elements and non-Bash files
        // get no answer here.
        if (!(sourceElement != null && sourceElement.getContainingFile() instanceof BashFile)) {
            return null;
        }
        var settings = DrabeNoSettings.Companion.getInstance();
        var navigateToClosest = settings.navigateToClosest;
        var references = sourceElement.getReferences();
        List<PsiReference> results = new ArrayList<>(Arrays.stream(references)
                .filter(ref -> ref instanceof BashReference)
                .collect(Collectors.toList()));
        // The caret may sit on a leaf whose enclosing node owns the reference, so the parent is
        // tried, one level up only.
        if (results.isEmpty() && sourceElement.getParent() != null) {
            var parentReferences = sourceElement.getParent().getReferences();
            if (parentReferences == null) {
                results = Arrays.asList();
            } else {
                results = Arrays.stream(parentReferences)
                        .filter(ref -> ref instanceof BashReference)
                        .collect(Collectors.toList());
            }
        }

        for (PsiReference result : results) {

            if (result instanceof BashReference) {

                // A null array means this reference offers nothing and the loop moves on; an empty
                // non-null array is still returned and ends the search.
                var refs = ((BashReference) result).findGotoTargets(navigateToClosest);
                if(refs != null) {

                    return refs;
                }
            }
        }
        return null;
    }

}
