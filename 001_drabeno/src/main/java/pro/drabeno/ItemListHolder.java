/*
 * Shell element exposing an ordered list of named values.
 */
package pro.drabeno;

import java.util.List;

public interface ItemListHolder extends BashElement {

    List<NamedValue> getItems();
}
