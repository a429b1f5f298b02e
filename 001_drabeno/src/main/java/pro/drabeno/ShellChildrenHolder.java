/*
 * Interface for shell elements that list their child items and expose a container.
 */
package pro.drabeno;

import java.util.List;

public interface ShellChildrenHolder extends BashElement {
    List<FunctionBodyHolder> getChildTypes();

    SymbolsOwner getContainer();
}
