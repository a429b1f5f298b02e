/*
 * Declares a source whose getItems returns a list of FunctionBodyHolder.
 */
package pro.drabeno;

import java.util.List;

public interface ItemListProvider extends ItemSource {

    List<FunctionBodyHolder> getItems();
}
