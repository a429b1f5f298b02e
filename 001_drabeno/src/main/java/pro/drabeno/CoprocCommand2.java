/*
 * Symbol owner that takes a ShellVisitor and exposes its command block and its name word.
 */
package pro.drabeno;

public interface CoprocCommand2 extends SymbolsOwner {

    void visit(ShellVisitor visitor);

    ShellBlockHolder getCommand();

    WordElement getNameElement();
}
