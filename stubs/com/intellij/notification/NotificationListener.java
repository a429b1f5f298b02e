// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.notification;

/** Told when a link in a notification is followed. */
public interface NotificationListener {
}
