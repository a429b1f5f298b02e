package pro.drabeno;

import java.util.List;

public interface ItemListHolder extends AssignmentTarget {

    List<NamedValue> getItems();
}
