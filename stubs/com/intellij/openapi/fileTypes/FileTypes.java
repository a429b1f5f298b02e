// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileTypes;

/** The platform's own file types. */
public final class FileTypes {
    public static final FileType UNKNOWN = UnknownFileType.INSTANCE;

    private FileTypes() {
    }
}
