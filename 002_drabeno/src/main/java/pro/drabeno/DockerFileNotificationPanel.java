/*
 * Handles clicks on an editor notification panel's action link for one file in a project. A click
 * clears the shellcheckI18nNotification flag, turns on shellcheckUseLanguagePack, and then
 * refreshes that file's notifications and restarts code analysis. Quick-fix clicks do nothing.
 */
package pro.drabeno;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.EditorNotifications;
import org.jetbrains.annotations.NotNull;

import javax.swing.event.HyperlinkEvent;

public final class DockerFileNotificationPanel implements EditorNotificationPanel.ActionHandler {

  final Project project;
  final VirtualFile file;

  DockerFileNotificationPanel(Project project, VirtualFile file) {
    this.project = project;
    this.file = file;
  }

  @Override
  public void handlePanelActionClick(@NotNull EditorNotificationPanel panel, @NotNull HyperlinkEvent event) {
    DrabeNoSettings2.Companion.getInstance().shellcheckI18nNotification = false;
    DrabeNoSettings.Companion.getInstance().shellcheckUseLanguagePack = true;
    // The settings change first so that the refresh and the restarted analysis read the new flags
    // rather than the old ones.
    EditorNotifications.getInstance(project).updateNotifications(file);
    DaemonCodeAnalyzer.getInstance(project).restart();
  }

  @Override
  public void handleQuickFixClick(@NotNull Editor editor, @NotNull PsiFile psiFile) {
  }
}
