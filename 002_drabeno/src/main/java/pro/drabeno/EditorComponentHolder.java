/*
 * Keeps one shared function from a file editor to a Swing component, built at class load, and
 * hands out that same function instance to every caller of the getter.
 */
package pro.drabeno;

import com.intellij.openapi.fileEditor.FileEditor;

import java.util.function.Function;

import javax.swing.JComponent;

public final class EditorComponentHolder {
   private static final Function<FileEditor, JComponent> componentFactory = EditorComponentHolder::createComponent;

   public static final Function<FileEditor, JComponent> getComponentFactory() {
      return componentFactory;
   }

   private static final JComponent createComponent(FileEditor editor) {
      return null;
   }
}
