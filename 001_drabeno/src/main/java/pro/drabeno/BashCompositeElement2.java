/*
 * Marker interface that combines SymbolsOwner and Annotated and adds no members of its own.
 */
package pro.drabeno;

public interface BashCompositeElement2 extends SymbolsOwner, Annotated {
}
