package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.FileContent;

import java.util.List;

/** Finds the included files of the files it accepts, for the include index; registered under its extension point. */
public interface InputFilterProvider {
    InputFilterProvider.Companion Companion = new Companion();

    boolean accepts(VirtualFile file);

    List<IndexedElement> indexContent(FileContent content);

    final class Companion {
        private static final ExtensionPointName<InputFilterProvider> EXTENSION_POINT = ExtensionPointName.create("pro.drabeno.shell.InputFilterProvider");

        public ExtensionPointName<InputFilterProvider> getExtensionPointName() {
            return EXTENSION_POINT;
        }
    }
}
