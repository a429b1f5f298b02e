package pro.drabeno;

import java.util.List;

public interface ElementListOwner extends BashStatement, ChildrenHolder {
    List<AssignmentElement> getElements();
}
