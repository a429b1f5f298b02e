// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

/** The notification bars of a project's editors; an update asks the providers again for a file's bar. */
public final class EditorNotifications {
    private static final Key<EditorNotifications> KEY = Key.create("editor notifications");

    private EditorNotifications() {
    }

    public static synchronized EditorNotifications getInstance(Project project) {
        EditorNotifications notifications = project.getUserData(KEY);
        if (notifications == null) project.putUserData(KEY, notifications = new EditorNotifications());
        return notifications;
    }

    /** The launcher opens no editors, so there is no bar to update. */
    public void updateNotifications(VirtualFile file) {
    }
}
