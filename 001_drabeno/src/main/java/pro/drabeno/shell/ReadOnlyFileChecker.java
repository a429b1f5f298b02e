/*
 * Reports files that BatsResources identifies as bundled as not writable, so the IDE treats those
 * non-project files as read-only.
 */
package pro.drabeno.shell;

import com.intellij.openapi.fileEditor.impl.NonProjectFileWritingAccessExtension;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public final class ReadOnlyFileChecker implements NonProjectFileWritingAccessExtension {
   public boolean isNotWritable(@NotNull VirtualFile file) {
      return BatsResources.Companion.isBundledFile(file);
   }
}
