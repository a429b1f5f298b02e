/*
 * A ShellVariableElement that exposes its then-commands, its elif clauses and an optional else
 * branch.
 */
package pro.drabeno;

import java.util.List;

public interface ZshIfOwner extends ShellVariableElement {

    List<BashElementPair> getThenCommands();

    List<ShellChildrenHolder> getElifClauses();

    ZshElseClauseElement getElseBranch();
}
