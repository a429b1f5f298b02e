/*
 * Wraps one NamedShellElement as a resolve result that always reports itself valid, and casts the
 * element to PsiElement when the platform asks for it.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.NamedShellElement;

public final class ElementResolveResult implements ResolveResult {
    private final NamedShellElement element;

    public ElementResolveResult(NamedShellElement namedElement) {
        element = namedElement;
    }

    @Override
    public @NotNull PsiElement getElement() {
        return (PsiElement) element;
    }

    @Override
    public boolean isValidResult() {
        return true;
    }
}
