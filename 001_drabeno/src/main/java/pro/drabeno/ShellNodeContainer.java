/*
 * Bash element that groups its children by kind, returning separate lists of variables,
 * assignments, commands, redirections, subshells, pipelines and case clauses.
 */
package pro.drabeno;

import java.util.List;

public interface ShellNodeContainer extends BashElement {
    List<ArithmeticExpansion> getVariables();

    List<ShellDeclarationHolder> getAssignments();

    List<ShellScopeHolder> getCommands();

    List<RedirectionContainer> getRedirections();

    List<ShellScopeContainer> getSubshells();

    List<NamedShellElement2> getPipelines();

    List<ShellElementHolder> getCaseClauses();
}
