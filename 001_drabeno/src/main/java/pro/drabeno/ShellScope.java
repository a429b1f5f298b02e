/*
 * Scope that extends ShellScopeBase with typed lists of the child elements it groups, one accessor
 * per kind of child.
 */
package pro.drabeno;

import java.util.List;

public interface ShellScope extends ShellScopeBase {

    List<RedirectionContainer> getBlocks();

    List<ShellScopeHolder> getPairs();

    List<ShellScopeContainer> getCommands();

    List<ShellDeclarationHolder> getItems();

    List<NamedShellSegment> getSegments();

    List<ArithmeticExpansion> getNodes();

    List<ShellElementHolder> getVariables();
}
