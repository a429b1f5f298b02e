/*
 * Marker subtype of SymbolsOwner that declares no members of its own.
 */
package pro.drabeno;

public interface DeclarationElement extends SymbolsOwner {
}
