package pro.drabeno;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * The action whose shortcut the actions that run a script with an interpreter of the interpreters table take
 * ({@link ShortcutActionHolder}); it does nothing itself, and no keymap here binds a shortcut to it.
 */
final class ShellDefaultAction extends AnAction {
    @Override
    public void actionPerformed(AnActionEvent e) {
    }
}
