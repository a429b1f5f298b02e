/*
 * Named-like element that lists the backtick elements it owns as its symbols.
 */
package pro.drabeno;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SymbolsOwner extends ShellNamedElementLike {
   @NotNull
   List<BacktickElement> getSymbols();
}
