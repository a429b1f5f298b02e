// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileEditor;

import com.intellij.util.messages.Topic;

/** Told, on a project's message bus, when the selected editor changes. */
public interface FileEditorManagerListener {
    Topic<FileEditorManagerListener> FILE_EDITOR_MANAGER = new Topic<>("file editor events", FileEditorManagerListener.class);

    default void selectionChanged(FileEditorManagerEvent event) {
    }
}
