/*
 * Listens for document contents being loaded and marks a document read-only when BatsResources
 * reports its file as bundled, so such files can't be edited; other documents are left untouched.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManagerListener;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public final class ReadOnlyDocumentListener implements FileDocumentManagerListener {

    @Override
    public void fileContentLoaded(@NotNull VirtualFile file, @NotNull Document document) {
        if (BatsResources.Companion.isBundledFile(file)) {
            document.setReadOnly(true);
        }
    }
}
