/*
 * A marker interface that extends SymbolsOwner without adding members.
 */
package pro.drabeno;

public interface ItemSource extends SymbolsOwner {
}
