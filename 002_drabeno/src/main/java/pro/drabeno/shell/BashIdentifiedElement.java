/*
 * Wraps a ShellNodeMarker as a DefinedVariableReference whose target is its identifying element,
 * or the marker itself when it has none.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellNodeMarker;

public final class BashIdentifiedElement extends DefinedVariableReference {
    public BashIdentifiedElement(@NotNull ShellNodeMarker leafElement, @NotNull Project project) {
        super((PsiElement) leafElement, (PsiElement) Objects.requireNonNullElse(leafElement.getIdentifyingElement(), leafElement), project, null, 8, null);
    }

}
