// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.notification;

/** How a notification looks. */
public enum NotificationType {
    INFORMATION, WARNING, ERROR
}
