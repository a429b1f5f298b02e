/*
 * Editor-notification handler for one project and file. The panel action turns off the
 * `shellcheckI18nNotification` setting and asks the platform to re-evaluate that file's
 * notifications.
 */
package pro.drabeno;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.EditorNotifications;

import javax.swing.event.HyperlinkEvent;

public final class ShellcheckNotificationHandler implements EditorNotificationPanel.ActionHandler {
    final Project project;
    final VirtualFile file;

    ShellcheckNotificationHandler(Project project, VirtualFile file) {
        this.project = project;
        this.file = file;
    }

    @Override
    public void handleQuickFixClick(Editor editor, PsiFile file) {
    }

    @Override
    public void handlePanelActionClick(EditorNotificationPanel panel, HyperlinkEvent event) {
        // The flag is cleared before the refresh, so the re-evaluation of the file's notifications
        // already sees the setting turned off.
        DrabeNoSettings2.Companion.getInstance().shellcheckI18nNotification = false;
        EditorNotifications.getInstance(project).updateNotifications(file);
    }

}
