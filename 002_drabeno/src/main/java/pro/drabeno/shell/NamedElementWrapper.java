/*
 * Wraps a ShellNodeMarker as an AssignmentList whose origin is the element itself and whose
 * identifying part is its identifying element, or the element itself when it has none.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import pro.drabeno.ShellNodeMarker;

public final class NamedElementWrapper extends AssignmentList {
    public NamedElementWrapper(ShellNodeMarker originElement, Project project) {
        super((PsiElement)originElement, identifyingElementOf(originElement), project, null, 8, null);
    }

    // falls back to the element itself when it has no identifying element
    private static PsiElement identifyingElementOf(ShellNodeMarker originElement) {
        PsiElement identifyingElement = originElement.getIdentifyingElement();
        return identifyingElement != null ? identifyingElement : (PsiElement)originElement;
    }
}
