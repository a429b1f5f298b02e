/*
 * Gives typed getters for five parts of an element: variable, array, expression, command and word.
 */
package pro.drabeno;

public interface BashElementSet extends RegexSimpleElement {
    ArithmeticExpansion getVariable();

    BashDelegatingNode getArray();

    ShellScope getExpression();

    NamedShellElement2 getCommand();

    BashElementGroup getWord();
}
