/*
 * Handles the action link on an editor notification for one file. A click clears the local
 * shellcheck translation notification flag and turns on the shellcheck language pack setting. It
 * then refreshes the file's notifications and restarts code analysis, so the change takes effect
 * at once.
 */
package pro.drabeno;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.EditorNotifications;

import javax.swing.event.HyperlinkEvent;

public final class ShellcheckLanguagePackHandler implements EditorNotificationPanel.ActionHandler {
    final Project project;

    final VirtualFile file;

    ShellcheckLanguagePackHandler(Project project, VirtualFile file) {
        this.project = project;
        this.file = file;
    }

    public void handlePanelActionClick(EditorNotificationPanel panel, HyperlinkEvent event) {
        // Clearing this flag first means the recomputed notifications see it already off.
        LocalSettingsComponent.Companion.getInstance().shellcheckI18nNotification = false;

        ShellConfig.Companion.getInstance().shellcheckUseLanguagePack = true;

        EditorNotifications.getInstance(project).updateNotifications(file);
        // Restarting reruns highlighting for the project so shellcheck results use the new
        // setting.
        DaemonCodeAnalyzer.getInstance(project).restart();
    }

    /**
     * Quick fix clicks are ignored.
     */
    public void handleQuickFixClick(Editor editor, PsiFile psiFile) { }
}
