package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;

import kotlin.jvm.functions.Function1;

import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.NamedDeclaration;

/**
 * Registry for [ShellElementResolver2] extensions.
 */
public final class ExtensionRegistry {
    static final ExtensionRegistry INSTANCE = new ExtensionRegistry();
    private static final ExtensionPointName<ShellElementResolver2> EXTENSION_POINT = ExtensionPointName.Companion.create("");

    // Prevent singleton instantiation outside this object
    private ExtensionRegistry() {
    }

    /**
     * Finds the appropriate [ShellElementResolver2] for the given element.
     * Iterates the extension point and returns the first resolver that claims
     * ownership of the element.
     *
     * @param element the PSI element to resolve
     * @return the matching resolver, or `null` if none found
     */
    public final ShellElementResolver2 findExtension(SimpleCommandStatement element) {
        final Function1 pred = new ElementResolverFilter(element);
        return EXTENSION_POINT.findFirstSafe(resolver -> (Boolean)pred.invoke(resolver));
    }

    /**
     * Resolves the [NamedDeclaration] for the given element.
     *
     * @param element the element to resolve
     * @return the named declaration, or `null` if not resolvable
     */
    public final NamedDeclaration resolveInfo(SimpleCommandStatement element) {
        ShellElementResolver2 resolver = null;
        resolver = this.findExtension(element);
        if (resolver != null) {
            return resolver.findElement(element);
        }
        return null;
    }

}
