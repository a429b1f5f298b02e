/*
 * Syntax element that exposes its operands as a list of BashMarkerBase.
 */
package pro.drabeno;

import java.util.List;

public interface ConditionMarker extends BashSyntaxElement {

    List<BashMarkerBase> getOperands();
}
