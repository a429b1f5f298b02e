/*
 * A BashElement that exposes its list of model elements and one named value holder.
 */
package pro.drabeno;

import java.util.List;

public interface SimpleCommandStatement extends BashElement {
    List<ShellModelElement> getModelElements();

    NamedValueHolder getValueHolder();
}
