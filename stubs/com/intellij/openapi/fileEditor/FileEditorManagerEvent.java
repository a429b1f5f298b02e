// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.vfs.VirtualFile;

/** The editor selection moved from one file to another. */
public class FileEditorManagerEvent {
    private final FileEditorManager manager;
    private final VirtualFile newFile;

    public FileEditorManagerEvent(FileEditorManager manager, VirtualFile newFile) {
        this.manager = manager;
        this.newFile = newFile;
    }

    public FileEditorManager getManager() {
        return manager;
    }

    public VirtualFile getNewFile() {
        return newFile;
    }
}
