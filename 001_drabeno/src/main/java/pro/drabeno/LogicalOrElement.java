/*
 * A syntax element interface exposing its operands as a list of BashMarkerBase.
 */
package pro.drabeno;

import java.util.List;

public interface LogicalOrElement extends BashSyntaxElement {

    List<BashMarkerBase> getOperands();
}
