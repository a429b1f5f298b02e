/*
 * An annotated owner of symbols that exposes a subject element and a list of case items.
 */
package pro.drabeno;

import java.util.List;

public interface ScriptContainer extends SymbolsOwner, Annotated {
    BashSyntaxMarker2 getSubject();

    List<ShellMarker> getCaseItems();
}
