package pro.drabeno;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.EditorNotificationProvider;

import java.util.function.Function;

import javax.swing.JComponent;

/**
 * The ShellCheck notice above the editor of a script that ShellCheck checks (the Bash file type; it does not read zsh):
 * while the notice is on and the language pack is not in use, it offers the language pack
 * ({@link DockerFileNotificationPanel}) or to stop showing ({@link ShellcheckNotificationHandler}).
 * The texts are not in the code: the bar's is this class's name and each link's is its handler's.
 */
public final class ShellcheckNotificationProvider implements EditorNotificationProvider {
    @Override
    public Function<? super FileEditor, ? extends JComponent> collectNotificationData(Project project, VirtualFile file) {
        if (file.getFileType() != BashFileType.INSTANCE || !DrabeNoSettings2.Companion.getInstance().shellcheckI18nNotification
                || DrabeNoSettings.Companion.getInstance().shellcheckUseLanguagePack) {
            return EditorComponentHolder.getComponentFactory();
        }
        return editor -> {
            EditorNotificationPanel panel = new EditorNotificationPanel();
            panel.setText(ShellcheckNotificationProvider.class.getSimpleName());
            panel.createActionLabel(DockerFileNotificationPanel.class.getSimpleName(), new DockerFileNotificationPanel(project, file));
            panel.createActionLabel(ShellcheckNotificationHandler.class.getSimpleName(), new ShellcheckNotificationHandler(project, file));
            return panel;
        };
    }
}
