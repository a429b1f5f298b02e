// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.vfs.ex.temp;

import com.intellij.openapi.vfs.LocalFileSystem;

/** The file system of unit tests' temporary files; this host runs no unit-test mode, so it looks files up on this machine. */
public class TempFileSystem extends LocalFileSystem {
    private static final TempFileSystem INSTANCE = new TempFileSystem();

    public static TempFileSystem getInstance() {
        return INSTANCE;
    }
}
