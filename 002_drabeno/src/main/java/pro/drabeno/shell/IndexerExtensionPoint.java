package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;

/** Holds the extension point under which the FileIndexers of the include index are registered. */
public final class IndexerExtensionPoint {
    public static final IndexerExtensionPoint INSTANCE = new IndexerExtensionPoint();
    private static final ExtensionPointName<FileIndexer> EXTENSION_POINT = ExtensionPointName.create("pro.drabeno.shell.FileIndexer");

    private IndexerExtensionPoint() {
    }

    public ExtensionPointName<FileIndexer> getExtensionPointName() {
        return EXTENSION_POINT;
    }
}
