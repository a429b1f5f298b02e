/*
 * Exposes whether the shell options' current state is enabled as a UI predicate, and reruns
 * registered listeners after each change of that state property.
 */
package pro.drabeno;

import com.intellij.ui.layout.ComponentPredicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComponentStatePredicate extends ComponentPredicate {
   final ShellOptions options;

   ComponentStatePredicate(ShellOptions options) {
      super();
      this.options = options;
   }

   public Boolean evaluate() {
      // Reads the live value on each call; the cast requires the property to hold a
      // ShellSettingsEvent.
      return ((ShellSettingsEvent) this.options.getStateProperty().get()).isEnabled();
   }

   public void addListener(Function1<? super Boolean, Unit> listener) {
      this.options.getStateProperty().afterChange((Function1) new BooleanConsumerAdapter(listener));
   }

   public Boolean invoke() {
      return evaluate();
   }
}
