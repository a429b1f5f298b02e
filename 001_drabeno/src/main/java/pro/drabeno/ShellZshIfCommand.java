package pro.drabeno;

import java.util.List;

/**
 * A zsh if command: its condition, its then block, its elif clauses and its else clause.
 */
public interface ShellZshIfCommand extends ShellVariableElement {
    AssignedNameElement getCondition();

    ChildrenHolder getThenBlock();

    List<ElifClauseOwner> getElifClauses();

    AssignmentOwner getElseClause();
}
