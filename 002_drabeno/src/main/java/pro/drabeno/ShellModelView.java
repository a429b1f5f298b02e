/*
 * Combines two element interfaces and re-declares their shared model-element and value-holder
 * getters.
 */
package pro.drabeno;

import java.util.List;

public interface ShellModelView extends SimpleCommandStatement, ChildrenHolder {
   @Override
   List<ShellModelElement> getModelElements();

   @Override
   NamedValueHolder getValueHolder();
}
