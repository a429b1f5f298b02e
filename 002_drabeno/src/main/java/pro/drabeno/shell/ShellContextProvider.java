package pro.drabeno.shell;

public interface ShellContextProvider extends BashReference {
    SymbolInfo getContext();
}
