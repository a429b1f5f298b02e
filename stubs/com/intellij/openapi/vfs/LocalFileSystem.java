// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.vfs;

/** The files of this machine, through the host's local file system. */
public final class LocalFileSystem {
    private static final LocalFileSystem INSTANCE = new LocalFileSystem();

    private LocalFileSystem() {
    }

    public static LocalFileSystem getInstance() {
        return INSTANCE;
    }

    public VirtualFile refreshAndFindFileByPath(String path) {
        return StandardFileSystems.local().refreshAndFindFileByPath(path);
    }
}
