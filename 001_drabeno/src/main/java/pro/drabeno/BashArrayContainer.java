/*
 * Bash element interface that exposes its contained elements as a list of token markers.
 */
package pro.drabeno;

import java.util.List;

public interface BashArrayContainer extends BashElement {
    List<BashTokenMarker> getElements();
}
