/*
 * A SymbolsOwner with a try body and an always body that takes a ShellVisitor.
 */
package pro.drabeno;

public interface TryAlwaysOwner extends SymbolsOwner {

    BashElementPair getTryBody();

    BashElementPair getAlwaysBody();

    void visit(ShellVisitor visitor);
}
