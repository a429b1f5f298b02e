/*
 * Declares a script element exposing its nodes, entries, symbols and variables as lists.
 */
package pro.drabeno;

import java.util.List;

public interface ScriptStructure extends BashElementBase {


    List<ShellNode> getNodes();


    List<BashScopeOwner> getEntries();

    List<ShellParameterExpansion> getSymbols();


    List<ShellScriptElements> getVariables();

}
