// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.notification;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.messages.Topic;

/** Receives the notifications posted, on the application's message bus. */
public interface Notifications {
    Topic<Notifications> TOPIC = new Topic<>("Notifications", Notifications.class);

    void notify(Notification notification);

    final class Bus {
        private Bus() {
        }

        public static void notify(Notification notification, Project project) {
            ApplicationManager.getApplication().getMessageBus().syncPublisher(TOPIC).notify(notification);
        }
    }
}
