// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

/** Told of the documents the file document manager loads and saves. */
public interface FileDocumentManagerListener {
    default void fileContentLoaded(VirtualFile file, Document document) {
    }
}
