/*
 * Contract for implementations that choose which files they handle and turn file content into
 * indexed elements; their extension point name comes from IndexerExtensionPoint.
 */
package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.FileContent;

import java.util.List;

public interface FileIndexer {
  IndexerExtensionPoint EXTENSION_HOLDER = IndexerExtensionPoint.INSTANCE;

  boolean accepts(VirtualFile file);

  List<IndexedElement> indexContent(FileContent content);

  static ExtensionPointName<FileIndexer> getExtensionPoint() {
    return EXTENSION_HOLDER.getExtensionPointName();
  }
}
