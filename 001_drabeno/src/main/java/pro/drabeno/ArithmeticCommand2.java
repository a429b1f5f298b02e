/*
 * A SymbolsOwner that takes shell visitors and gives its arithmetic expression container.
 */
package pro.drabeno;

public interface ArithmeticCommand2 extends SymbolsOwner {

    void visit(ShellVisitor visitor);

    NestedCommandContainer getArithmeticExpression();
}
