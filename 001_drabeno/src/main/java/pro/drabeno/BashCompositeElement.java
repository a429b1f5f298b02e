/*
 * An element that is both a symbols owner and annotated, and exposes a header of shell variables
 * and a body source.
 */
package pro.drabeno;

public interface BashCompositeElement extends SymbolsOwner, Annotated {
    ShellVariablesHolder getHeader();

    ElementSource getBody();
}
