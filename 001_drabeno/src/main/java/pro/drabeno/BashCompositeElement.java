package pro.drabeno;

public interface BashCompositeElement extends SymbolsOwner, ShellElementMarker {
    ShellVariablesHolder getHeader();

    ElementSource getBody();
}
