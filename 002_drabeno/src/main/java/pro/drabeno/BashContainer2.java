/*
 * Gives typed access to a container's commands, functions, variable expansions and assignments.
 */
package pro.drabeno;

import java.util.List;

public interface BashContainer2 extends BashElement {
  List<ShellNode> getCommands();

  List<ChildrenHolder> getFunctions();

  List<ShellParameterExpansion> getVariables();

  List<ShellScriptElements> getAssignments();
}
