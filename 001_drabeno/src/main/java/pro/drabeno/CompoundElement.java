/*
 * Symbol owner whose only added member takes a ShellVisitor.
 */
package pro.drabeno;

public interface CompoundElement extends SymbolsOwner {

    void visit(ShellVisitor visitor);
}
