package pro.drabeno;

import java.util.List;

public interface BashArrayContainer extends AssignmentTarget {
    List<BashTokenMarker> getElements();
}
