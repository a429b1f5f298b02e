/*
 * Contract for a Swing settings form: build the component, then compare, apply or reset settings.
 */
package pro.drabeno.shell;

import javax.swing.JComponent;

public interface ConfigurableComponent<T extends JComponent, S> {
   T createComponent();

   boolean isModified(S settings);

   void apply(S settings);

   void reset(S settings);
}
