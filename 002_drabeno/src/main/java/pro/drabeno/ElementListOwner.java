package pro.drabeno;

import java.util.List;

public interface ElementListOwner extends BashStatement {
    List<AssignmentElement> getElements();
}
