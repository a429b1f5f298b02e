/*
 * Notification that also carries the IntelliJ NotificationFullContent marker for notifications
 * shown with their full content; the constructor passes group, content and type to the base, then
 * sets icon, title, subtitle and an optional listener.
 */
package pro.drabeno;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.notification.impl.NotificationFullContent;

import javax.swing.Icon;

public final class FullContentNotification extends Notification implements NotificationFullContent {
    FullContentNotification(final Icon icon, final String title, final String subtitle, final NotificationListener listener, final NotificationType type, final String groupId, final String content) {
        super(groupId, content, type);
        this.setIcon(icon);
        this.setTitle(title);
        this.setSubtitle(subtitle);
        // A null listener is simply not set, leaving whatever listener the base notification has.
        if (listener != null) {
            this.setListener(listener);
        }
    }
}
