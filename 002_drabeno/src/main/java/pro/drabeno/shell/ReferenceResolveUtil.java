/*
 * Resolves an element to the named element its reference points to, and falls back to the element
 * itself when it has no reference or the reference does not resolve to a named element.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import pro.drabeno.ElementReplacer;
import pro.drabeno.ReferenceUtil;

public final class ReferenceResolveUtil {

    public static PsiNamedElement resolveNamed(ElementReplacer elementReplacer) {
        return resolveReferenceTarget(elementReplacer);
    }

    private static PsiNamedElement resolveReferenceTarget(ElementReplacer elementReplacer) {
        var ref = ReferenceUtil.findReference((PsiElement) elementReplacer);
        var resolved = ref != null ? ref.resolve() : null;
        var named = resolved instanceof PsiNamedElement ? (PsiNamedElement) resolved : null;
        // The argument has to implement both PsiElement and PsiNamedElement; otherwise one of the
        // casts throws ClassCastException.
        return named != null ? named : (PsiNamedElement) elementReplacer;
    }
}
