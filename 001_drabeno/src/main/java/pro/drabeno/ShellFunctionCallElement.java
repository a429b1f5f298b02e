/*
 * A SymbolsOwner subtype that declares nothing beyond what SymbolsOwner gives.
 */
package pro.drabeno;

public interface ShellFunctionCallElement extends SymbolsOwner {
}
