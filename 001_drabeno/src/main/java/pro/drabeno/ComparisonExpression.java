/*
 * ShellCompositeNode that exposes a single BashElementGroup through getElementGroup.
 */
package pro.drabeno;

public interface ComparisonExpression extends ShellCompositeNode {

    BashElementGroup getElementGroup();
}
