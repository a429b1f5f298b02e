/*
 * Marks a freshly loaded document read-only when FileTypeResolver says its file should be, but
 * only if the load happens off the event dispatch thread; documents loaded on that thread stay
 * editable.
 */
package pro.drabeno.shell;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManagerListener;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public final class DocumentReadOnlyListener implements FileDocumentManagerListener {
   public void fileContentLoaded(@NotNull VirtualFile file, @NotNull Document document) {
      if (!ApplicationManager.getApplication().isDispatchThread() && FileTypeResolver.Companion.shouldBeReadOnly(file)) {
         document.setReadOnly(true);
      }

   }
}
