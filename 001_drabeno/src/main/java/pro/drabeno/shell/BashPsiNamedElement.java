/*
 * Named-element wrapper for a shell element. It uses the identifying element as the name anchor
 * when present and falls back to the element itself.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import pro.drabeno.ShellElementMarker2;

public final class BashPsiNamedElement extends BashPsiNamedElementBase {
    public BashPsiNamedElement(ShellElementMarker2 element, Project project) {
        super((PsiElement) element, element.getIdentifyingElement() == null ? (PsiElement) element : element.getIdentifyingElement(), project, null, 8, null);
    }

}
