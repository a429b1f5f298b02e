/*
 * A BashMarkerBase element that gives its operands as a list.
 */
package pro.drabeno;

import java.util.List;

public interface PipelineElement extends BashMarkerBase {

    List<BashMarkerBase> getOperands();
}
