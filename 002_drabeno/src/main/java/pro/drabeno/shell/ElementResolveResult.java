/*
 * Wraps a BashNamedElement as an IntelliJ ResolveResult: getElement hands it back cast to
 * PsiElement, and isValidResult returns true unconditionally, whatever the element's state.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import pro.drabeno.BashNamedElement;

public final class ElementResolveResult implements ResolveResult {

    private final BashNamedElement element;

    public ElementResolveResult(BashNamedElement element) {
        this.element = element;
    }

    @Override
    public PsiElement getElement() {
        return (PsiElement) element;
    }

    @Override
    public boolean isValidResult() {
        return true;
    }
}
