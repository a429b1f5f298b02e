// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.notification.impl;

/** Marks a notification whose content is shown in full. */
public interface NotificationFullContent {
}
