/*
 * A reference provider that holds a list of further reference providers as its nested elements.
 */
package pro.drabeno;

import java.util.List;

public interface NestedElementContainer extends BashRefProvider {
    List<BashRefProvider> getNestedElements();
}
