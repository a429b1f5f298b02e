// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.vfs;

/** The files of this machine, through the host's local file system. */
public class LocalFileSystem extends DeprecatedVirtualFileSystem {
    private static final LocalFileSystem INSTANCE = new LocalFileSystem();

    protected LocalFileSystem() {
    }

    @Override
    public String getProtocol() {
        return StandardFileSystems.FILE_PROTOCOL;
    }

    @Override
    public VirtualFile findFileByPath(String path) {
        return StandardFileSystems.local().findFileByPath(path);
    }

    @Override
    public void refresh(boolean asynchronous) {
        StandardFileSystems.local().refresh(asynchronous);
    }

    public static LocalFileSystem getInstance() {
        return INSTANCE;
    }

    @Override
    public VirtualFile refreshAndFindFileByPath(String path) {
        return StandardFileSystems.local().refreshAndFindFileByPath(path);
    }

    /** The file at the path if the host has already loaded it; the local stand-in keeps no cache apart from the core file system's own lookup. */
    public VirtualFile findFileByPathIfCached(String path) {
        return StandardFileSystems.local().findFileByPath(path);
    }
}
