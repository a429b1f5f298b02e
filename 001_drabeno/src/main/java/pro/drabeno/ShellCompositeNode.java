/*
 * Container node that exposes its nested expressions plus separate left and right operands.
 */
package pro.drabeno;

import java.util.List;

public interface ShellCompositeNode extends NestedCommandContainer {

    @Override
    List<NestedCommandContainer> getExpressions();

    NestedCommandContainer getLeftOperand();

    NestedCommandContainer getRightOperand();
}
