package pro.drabeno.shell;

import java.util.List;

public interface ShellSymbolResolver {
    ShellSymbolResolverCompanion Companion = ShellSymbolResolverCompanion.INSTANCE;

    boolean isApplicable(pro.drabeno.CommandExpr element);

    pro.drabeno.WordElement resolveType(pro.drabeno.CommandExpr element);

    List<IndexedElement> getSymbols(pro.drabeno.CommandExpr element);
}
