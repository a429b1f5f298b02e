package pro.drabeno.shell;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.DefaultFileTypeSpecificInputFilter;

/**
 * Input filter limited to files in the local file system that a registered provider accepts.
 */
public final class ShellInputFilter extends DefaultFileTypeSpecificInputFilter {

    ShellInputFilter(FileType[] fileTypes) {
        super(fileTypes);
    }

    @Override
    public boolean acceptInput(VirtualFile file) {
        // Files outside the local file system are rejected without asking any provider.
        if (file.isInLocalFileSystem()) {
            // One accepting provider is enough; the remaining providers are not consulted.
            return FileIndexer.EXTENSION_HOLDER.getExtensionPointName()
                    .findFirstSafe(provider -> provider.accepts(file)) != null;
        }
        return false;
    }
}
