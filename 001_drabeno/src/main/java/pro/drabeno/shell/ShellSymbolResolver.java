/*
 * Interface for per-command symbol lookup on a CommandElement: an applicability check, a type word
 * and a list of indexed symbols; Companion exposes a shared instance.
 */
package pro.drabeno.shell;

import java.util.List;

public interface ShellSymbolResolver {
    ShellSymbolResolverCompanion Companion = ShellSymbolResolverCompanion.INSTANCE;

    boolean isApplicable(pro.drabeno.CommandElement element);

    pro.drabeno.WordElement resolveType(pro.drabeno.CommandElement element);

    List<IndexedElement> getSymbols(pro.drabeno.CommandElement element);
}
