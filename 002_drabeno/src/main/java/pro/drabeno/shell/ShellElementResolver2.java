/*
 * Contract for resolvers of simple command statements: a support check, a lookup of a named
 * declaration, and collection of include references.
 */
package pro.drabeno.shell;

import java.util.List;

import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.NamedDeclaration;

public interface ShellElementResolver2 {

    ExtensionRegistry DEFAULT_PROVIDER = ExtensionRegistry.INSTANCE;

    boolean isSupported(SimpleCommandStatement bashStatement);

    NamedDeclaration findElement(SimpleCommandStatement bashStatement);

    List<IncludeReference> collectItems(SimpleCommandStatement bashStatement);
}
