/*
 * Thin wrappers over the terminal plugin. They look up its tool window by an id decoded once at
 * class load, open a local shell tab in a given directory, map a tool window Content to its
 * terminal widget and read a widget's working directory.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.terminal.JBTerminalWidget;
import com.intellij.ui.content.Content;

import org.jetbrains.plugins.terminal.ShellTerminalWidget;
import org.jetbrains.plugins.terminal.TerminalToolWindowManager;
import org.jetbrains.plugins.terminal.arrangement.TerminalWorkingDirectoryManager;

public final class TerminalUtil {
    /**
     * Computed once in the static block.
     */
    private static final String toolWindowId;

    public static final ToolWindow findToolWindow(Project project) {
        return ToolWindowManager.Companion.getInstance(project).getToolWindow(toolWindowId);
    }

    public static final ShellTerminalWidget createShellWidget(Project project, String workingDirectory, String tabName) {
        return TerminalToolWindowManager.getInstance(project).createLocalShellWidget(workingDirectory, tabName);
    }

    public static final JBTerminalWidget getTerminalWidget(Content content) {
        return TerminalToolWindowManager.getWidgetByContent(content);
    }

    public static final String getWorkingDirectory(JBTerminalWidget widget) {
        // The widget is converted with asNewWidget before the directory lookup.
        return TerminalWorkingDirectoryManager.getWorkingDirectory(widget.asNewWidget());
    }

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 61;
        // Decodes the tool window id in place
        while (index < length) {
            char c = chars[index];
            int slot = index % 7;
            // The mask cycles every 7 characters by index % 7, for example slot 1 gives 51.
            int mask = slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? (slot != 4 ? (slot != 5 ? 73 : 85) : 108) : 34) : 123) : 51) : 21;
            // Each char is XORed with key ^ mask, so slot 1 uses 61 ^ 51 = 14.
            chars[index] = (char) (c ^ (key ^ mask));
            ++index;
        }
        // Interned so every lookup shares one string instance.
        toolWindowId = new String(chars).intern();
    }
}
