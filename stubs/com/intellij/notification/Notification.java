// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import javax.swing.Icon;

/** A message shown to the user in a balloon and kept in the notifications list. */
public class Notification {
    private final String groupId;
    private final String content;
    private final NotificationType type;
    private Icon icon;
    private String title = "";
    private NotificationListener listener;

    public Notification(String groupId, String content, NotificationType type) {
        this.groupId = groupId;
        this.content = content;
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getContent() {
        return content;
    }

    public NotificationType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Notification setTitle(String title) {
        this.title = title;
        return this;
    }

    public Notification setSubtitle(String subtitle) {
        return this;
    }

    public Notification setIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public Notification setListener(NotificationListener listener) {
        this.listener = listener;
        return this;
    }

    public void notify(Project project) {
        Notifications.Bus.notify(this, project);
    }
}
