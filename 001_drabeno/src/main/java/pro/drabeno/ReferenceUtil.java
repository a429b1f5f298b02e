/*
 * Static helpers that route shell PSI elements to IntelliJ platform services: resolve and use
 * scopes come from ResolveScopeManager, references either from the registered reference providers
 * or from the element itself. Some wrappers cast their shell-typed argument to PsiElement before
 * delegating, and a few return a fresh empty array whatever they are given. The class keeps no
 * state, and instance is its only object.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.impl.ResolveScopeManager;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;

import pro.drabeno.shell.BashReference;

public final class ReferenceUtil {

    public static final ReferenceUtil instance = new ReferenceUtil();

    private ReferenceUtil() {

    }

    /**
     * The cast throws ClassCastException when the argument is not a PsiElement.
     */
    public static final GlobalSearchScope getSearchScope(ResolveScoped shellVariableElement) {
        return resolveScopeOf((PsiElement) shellVariableElement);
    }

    /**
     * A placeholder marker yields just its first char, so $foo gives $; its text must not be
     * empty, as substring(0, 1) throws on an empty string. Any other value yields its full text.
     */
    public static final String firstCharOrText(NamedValue namedValue) {
        String text;
        if (namedValue instanceof ShellPlaceholderMarker) {
            text = ((ShellPlaceholderMarker) namedValue).getText().substring(0, 1);
        } else {
            text = namedValue.getText();
        }
        return text;
    }

    public static final PsiReference[] getReferences(SimpleCommandElement simpleCommandElement) {
        return referencesOf((PsiElement) simpleCommandElement);
    }

    /**
     * The argument is ignored; each call makes a new zero-length array.
     */
    public static final PsiReference[] noReferences(ReferenceSource referenceSource) {
        return new PsiReference[0];
    }

    /**
     * Like noReferences, ignores its argument and returns a new empty array.
     */
    public static final PsiReference[] noReferencesFor(VarArrayValueReference varArrayValueReference) {
        return new PsiReference[0];
    }

    public static final GlobalSearchScope resolveScopeOf(PsiElement element) {
        return ResolveScopeManager.getElementResolveScope(element);
    }

    /**
     * Asks only the registered providers, so references the element builds in its own
     * getReferences are not included; findReferences returns those instead.
     */
    public static final PsiReference[] referencesOf(PsiElement element) {
        return ReferenceProvidersRegistry.getReferencesFromProviders(element);
    }

    /**
     * Hints let providers skip references that can't match; the call is the same as in the
     * two-argument referencesOf.
     */
    public static final PsiReference[] collectHintedReferences(PsiElement element, PsiReferenceService.Hints hints) {
        return ReferenceProvidersRegistry.getReferencesFromProviders(element, hints);
    }

    /**
     * The use scope covers where the element may be referenced from, which can be wider than the
     * resolve scope its own references are looked up in.
     */
    public static final SearchScope findUseScope(PsiElement element) {
        return ResolveScopeManager.getElementUseScope(element);
    }

    public static final PsiReference[] findReferences(PsiElement element) {
        return element.getReferences();
    }

    /** The element's first reference to a shell name's declarations, or null. */
    public static final BashReference findReference(PsiElement element) {
        // When several references are BashReference, array order decides which one is returned.
        for (PsiReference reference : element.getReferences()) {
            if (reference instanceof BashReference shellReference) return shellReference;
        }
        return null;
    }

    public static final PsiReference[] referencesOf(PsiElement element, PsiReferenceService.Hints hints) {
        return ReferenceProvidersRegistry.getReferencesFromProviders(element, hints);
    }

    /**
     * Same call as findUseScope.
     */
    public static final SearchScope useScopeOf(PsiElement element) {
        return ResolveScopeManager.getElementUseScope(element);
    }

    public static final boolean isValid(PsiElement element) {
        return element.isValid();
    }

    /** Whether the element may not be changed: its file is not writable (a bundled file, or one the host can't write). */
    public static final boolean isReadOnly(PsiElement element) {
        return !element.isWritable();
    }

    /** The element's reference, which the caller asks where it leads. */
    public static final PsiReference resolveReference(PsiElement element) {
        // The platform returns null when the element has no reference, so callers must check
        // before resolving.
        return element.getReference();
    }
}
