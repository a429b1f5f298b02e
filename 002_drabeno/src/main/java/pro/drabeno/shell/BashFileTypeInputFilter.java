/*
 * Decides which files the shell indexes read. A file is taken only if it is in the local file
 * system and at least one extension registered under FileIndexer's extension point accepts it. The
 * per-extension test is a PropertyReader built for that file.
 */
package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.DefaultFileTypeSpecificInputFilter;

import kotlin.jvm.functions.Function1;

public final class BashFileTypeInputFilter extends DefaultFileTypeSpecificInputFilter {

    BashFileTypeInputFilter(FileType[] fileTypes) {
        super(fileTypes);
    }

    @Override
    public boolean acceptInput(VirtualFile file) {
        // Files outside the local file system, such as those inside archives, are rejected before
        // any extension is asked.
        if (!file.isInLocalFileSystem()) return false;
        ExtensionPointName extensionPoint = FileIndexer.EXTENSION_HOLDER.getExtensionPointName();
        Function1 filter = (Function1) new PropertyReader(file);
        // findFirstSafe stops at the first extension the filter accepts, so one accepting
        // extension is enough to return true.
        return extensionPoint.findFirstSafe(extension -> (Boolean) filter.invoke(extension)) != null;
    }
}
