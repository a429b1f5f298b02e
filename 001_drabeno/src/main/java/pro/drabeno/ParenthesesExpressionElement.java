package pro.drabeno;

/**
 * The parenthesised arithmetic expression of this PSI family: the expression between the parentheses.
 */
public interface ParenthesesExpressionElement extends NestedCommandContainer {
    NestedCommandContainer getExpression();
}
