/*
 * Ties a Swing check box to a boolean Kotlin property of a settings object of type T. reset copies
 * the property into the box, isModified compares the two, and apply writes the box's state back.
 * createComponent returns the same box on every call, so the form and these methods all share one
 * state.
 */
package pro.drabeno.shell;

import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.layout.ComponentPredicate;

import javax.swing.JCheckBox;

import kotlin.reflect.KMutableProperty1;

public final class CheckBoxBinding<T> implements ConfigurableComponent<JCheckBox, T> {
    
    private final JBCheckBox checkBox;
    private final KMutableProperty1<T, Boolean> property;
    
    public CheckBoxBinding(String text, KMutableProperty1<T, Boolean> property) {
        this.property = property;
        this.checkBox = new JBCheckBox(text);
    }
    
    public final ComponentPredicate createPredicate() {
        return new ShellCheckBoxPredicate(this);
    }
    
    @Override
    public boolean isModified(final T obj) {
        try {
            // True only when they differ, e.g. box checked and property false.
            return this.checkBox.isSelected() != this.property.get(obj);
        } catch (ShellException e) {
            throw toBindingException(e);
        }
    }
    
    @Override
    public void apply(final T obj) {
        this.property.set(obj, this.checkBox.isSelected());
    }
    
    @Override
    public void reset(final T obj) {
        this.checkBox.setSelected(this.property.get(obj));
    }
    
    @Override
    public JCheckBox createComponent() {
        return this.checkBox;
    }
    
    private static ShellException toBindingException(ShellException e) {
        return e;
    }
    
    public static final CheckBoxBindingCompanion Companion = new CheckBoxBindingCompanion(null);

}
