/*
 * Turns a checkbox binding into an inverted UI predicate: it holds while the bound checkbox is
 * unchecked, and registered listeners receive that negated state on each change of the checkbox.
 */
package pro.drabeno.shell;

import com.intellij.ui.layout.ComponentPredicate;

import javax.swing.JCheckBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ShellCheckBoxPredicate extends ComponentPredicate {

    final CheckBoxBinding binding;

    ShellCheckBoxPredicate(@NotNull CheckBoxBinding binding) {
        this.binding = binding;
    }

    @NotNull
    @Override
    public Boolean invoke() {
        return !binding.createComponent().isSelected();
    }

    @Override
    public void addListener(@NotNull Function1<? super Boolean, Unit> listener) {
        JCheckBox component = binding.createComponent();
        CheckBoxBinding check = binding;
        // At event time the selection is read again through the binding, not from the component
        // captured above, and it is negated to match invoke.
        component.addChangeListener(changeEvent -> listener.invoke(!check.createComponent().isSelected()));
    }
}
