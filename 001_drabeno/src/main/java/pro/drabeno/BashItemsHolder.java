/*
 * A resolve-scoped element that lists its nested command containers as entries.
 */
package pro.drabeno;

import java.util.List;

public interface BashItemsHolder extends ResolveScoped {
    List<NestedCommandContainer> getEntries();
}
