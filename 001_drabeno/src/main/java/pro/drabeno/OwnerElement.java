package pro.drabeno;

/**
 * A unary condition, such as {@code -f file}: its operator and the operand it tests.
 */
public interface OwnerElement extends CommandListElement {
    ContainerElement getOperand();

    NamedDeclaration getOperator();
}
