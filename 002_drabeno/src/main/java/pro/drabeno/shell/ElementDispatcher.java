/*
 * Routes shell PSI elements to pluggable resolvers registered under an extension point, through
 * the shared INSTANCE. Each public query first checks that an element is still valid. It then
 * converts the source element to a SimpleCommandStatement and picks the first registered provider
 * whose acceptsElement returns true. That provider then answers the query. An invalid element or
 * no accepting provider gives a negative answer: false, or null from findAction.
 */
package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import pro.drabeno.SimpleCommandStatement;

/**
 * Dispatches PSI elements to the first registered {@link ReferenceResolverContract} that accepts them.
 */
public final class ElementDispatcher {
    /**
     * Only instance, since the constructor is private; callers in this package use it to reach the
     * dispatching methods.
     */
    static final ElementDispatcher INSTANCE = new ElementDispatcher();
    /**
     * Built once at class initialization by passing the constant through decode; the extensions
     * registered under this name are the candidates each query scans.
     */
    private static final ExtensionPointName<ReferenceResolverContract> HANDLERS_EP =
            ExtensionPointName.Companion.create(decode(""));

    private ElementDispatcher() {
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String encoded) {
        // Each character is XORed with 33 ^ key, where the key cycles through seven values by
        // index mod 7, so indexes 0, 7 and 14 share a key; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 60;
                    break;
                case 4:
                    key = 14;
                    break;
                case 5:
                    key = 81;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (33 ^ key));
        }
        return new String(chars).intern();
    }

    /**
     * Validity is checked on source only; ref goes to the chosen provider's acceptsReference
     * without a validity check here.
     */
    public final boolean accepts(PsiElement source, PsiElement ref) {
        try {
            if (!source.isValid()) {
                return false;
            }
        } catch (ShellException exc) {
            throw unwrap(exc);
        }
        SimpleCommandStatement st = ShellElementResolver3.INSTANCE.toStatement(source);
        ReferenceResolverContract resolver;
        // Extension list order decides the winner when several providers accept the same
        // statement; later providers are never consulted.
        resolver = HANDLERS_EP.getExtensionList().stream()
                .filter((provider) -> provider.acceptsElement(st, source))
                .findFirst().orElse(null);
        try {
            if (resolver == null) {
                return false;
            }
        } catch (ShellException exc) {
            throw unwrap(exc);
        }
        return resolver.acceptsReference(st, source, ref);
    }

    /**
     * Unlike the other two queries, this checks that ref is valid rather than source. The chosen
     * provider builds the target with the source element's project.
     */
    public final ResolveState2 findAction(PsiElement source, PsiElement ref) {
        try {
            if (!ref.isValid()) {
                return null;
            }
        } catch (ShellException exc) {
            throw unwrap(exc);
        }
        SimpleCommandStatement st = ShellElementResolver3.INSTANCE.toStatement(source);
        ReferenceResolverContract resolver;
        resolver = HANDLERS_EP.getExtensionList().stream()
                .filter((provider) -> provider.acceptsElement(st, source))
                .findFirst().orElse(null);
        try {
            if (resolver == null) {
                return null;
            }
        } catch (ShellException exc) {
            throw unwrap(exc);
        }
        return resolver.createTarget(source.getProject(), st, source, ref);
    }

    /**
     * Returns the chosen provider's shouldSkip answer directly, so true means a provider accepted
     * source and reported it should be skipped.
     */
    public final boolean isSupported(PsiElement source) {
        try {
            if (!source.isValid()) {
                return false;
            }
        } catch (ShellException exc) {
            throw unwrap(exc);
        }
        SimpleCommandStatement st = ShellElementResolver3.INSTANCE.toStatement(source);
        ReferenceResolverContract resolver;
        resolver = HANDLERS_EP.getExtensionList().stream()
                .filter((provider) -> provider.acceptsElement(st, source))
                .findFirst().orElse(null);

        try {
            if (resolver == null) {
                return false;
            }
        } catch (ShellException exc) {
            throw unwrap(exc);
        }
        return resolver.shouldSkip(st, source);
    }

    /**
     * Returns the same exception unchanged, so every catch block rethrows the original
     * ShellException.
     */
    private static ShellException unwrap(ShellException exc) {
        return exc;
    }
}
