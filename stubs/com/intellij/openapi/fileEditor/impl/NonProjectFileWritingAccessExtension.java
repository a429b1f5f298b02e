// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.vfs.VirtualFile;

/** An extension the host asks before a file outside the project is edited: whether the file must stay unwritten. */
public interface NonProjectFileWritingAccessExtension {
    boolean isNotWritable(VirtualFile file);
}
