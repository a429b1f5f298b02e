/*
 * Exposes one shared factory function from a file editor to a Swing component; the factory refers
 * to createComponent, which yields null.
 */
package pro.drabeno;

import com.intellij.openapi.fileEditor.FileEditor;

import java.util.function.Function;

import javax.swing.JComponent;

public final class ComponentFactories {
    private static final Function<FileEditor, JComponent> componentFactory = ComponentFactories::createComponent;

    public static final Function<FileEditor, JComponent> getComponentFactory() {
        return componentFactory;
    }

    // Provides no component for any editor
    private static final JComponent createComponent(FileEditor editor) {
        return null;
    }
}
