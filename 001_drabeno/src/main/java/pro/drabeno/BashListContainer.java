/*
 * Exposes an element's commands and compound elements, each as a list.
 */
package pro.drabeno;

import java.util.List;

public interface BashListContainer extends BashElement {
    List<ChildrenHolder> getCommands();

    List<ShellCompoundElement> getElements();
}
