/*
 * Refreshes the line-separator status bar widget for a file. scheduleSelectionUpdate queues
 * updateStatusBar with invokeLater. That method walks from the project's frame to its status bar,
 * then to the widget looked up by widgetId, and calls selectionChanged only if the widget is a
 * LineSeparatorPanel. If any link is missing or of the wrong type, the update does nothing. The
 * single shared INSTANCE is built in the static block.
 */
package pro.drabeno;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFrame;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.openapi.wm.StatusBarWidget;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.openapi.wm.impl.status.LineSeparatorPanel;

public final class StatusBarUpdater {
    public static final StatusBarUpdater INSTANCE;

    private StatusBarUpdater() {
    }

    public final void scheduleSelectionUpdate(Project project, VirtualFile file) {
        // invokeLater runs the update later on the event dispatch thread, which Swing components
        // such as the status bar panel expect.
        ApplicationManager.getApplication().invokeLater(() -> updateStatusBar(project, file));
    }

    private static final void updateStatusBar(Project project, VirtualFile file) {
        IdeFrame ideFrame = WindowManager.getInstance().getIdeFrame(project);
        // Each step tolerates null, so a project without an open frame simply yields no panel.
        StatusBar statusBar = ideFrame != null ? ideFrame.getStatusBar() : null;
        StatusBarWidget widget = statusBar != null ? statusBar.getWidget(widgetId) : null;
        LineSeparatorPanel panel = widget instanceof LineSeparatorPanel ? (LineSeparatorPanel) widget : null;
        if (panel != null) {
            panel.selectionChanged(file);
        }
    }

    // Reverses the XOR obfuscation applied to string constants of this class.
    private static String decode(String encoded) {
        // Each character is XORed with 69 combined with a value chosen by its position modulo 7,
        // so the pattern repeats every seven characters. Running the step twice restores the
        // input; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 27;
                    break;
                case 2:
                    mask = 81;
                    break;
                case 3:
                    mask = 9;
                    break;
                case 4:
                    mask = 33;
                    break;
                case 5:
                    mask = 122;
                    break;
                default:
                    mask = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (69 ^ mask));
        }
        return new String(chars).intern();
    }

    static {
        // Runs once when the class initializes, setting widgetId before INSTANCE. updateStatusBar
        // reads widgetId on every call.
        widgetId = decode("");
        INSTANCE = new StatusBarUpdater();
    }

    private static final String widgetId;
}
