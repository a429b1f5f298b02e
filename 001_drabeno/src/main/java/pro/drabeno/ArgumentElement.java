/*
 * A SymbolsOwner that takes shell visitors and gives its variable, do-group, in-clause and body
 * parts.
 */
package pro.drabeno;

public interface ArgumentElement extends SymbolsOwner {

    void visit(ShellVisitor visitor);

    ShellBlockHolder getVariable();

    CommandGroup getDoGroup();

    ResolveScoped getInClause();

    ShellVariablesHolder getForBody();
}
