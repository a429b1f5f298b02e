/*
 * Action that turns on the Google style option in the shell code style settings of the current
 * project, or in the default settings when there is no project.
 */
package pro.drabeno;

import com.intellij.application.options.CodeStyle;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.ActionUpdateThreadAware;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.shell.ShellCodeStyleSettings;

public final class EnableGoogleCodeStyleAction extends TracedAction implements DumbAware, ActionUpdateThreadAware {

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        // Update checks for this action run on a background thread.
        return ActionUpdateThread.BGT;
    }

    @Override
    public void runAction(@NotNull AnActionEvent e) {
        ShellCodeStyleSettings state = CodeStyle.getProjectOrDefaultSettings(e.getProject()).getCustomSettings(ShellCodeStyleSettings.class);
        state.USE_GOOGLE_CODE_STYLE = true;
        // Restarting the daemon runs highlighting and inspections again, so the changed setting
        // shows at once.
        DaemonCodeAnalyzer.getInstance(e.getProject()).restart();
    }
}
