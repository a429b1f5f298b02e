/*
 * Action that switches on USE_GOOGLE_CODE_STYLE in the Bash custom code style settings, taken from
 * the project's settings or the defaults. It then restarts code analysis so highlighting is
 * recomputed under the new setting. It is allowed during indexing.
 */
package pro.drabeno;

import com.intellij.application.options.CodeStyle;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.ActionUpdateThreadAware;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;

import pro.drabeno.shell.BashCodeStyleSettings;

public final class EnableGoogleCodeStyleAction extends TokenSetPredicate implements DumbAware, ActionUpdateThreadAware {

    @Override
    public ActionUpdateThread getActionUpdateThread() {
        // The action's update runs on a background thread, not the UI thread.
        return ActionUpdateThread.BGT;
    }

    @Override
    public void performAction(AnActionEvent e) {
        BashCodeStyleSettings bashCodeStyleSettings = (BashCodeStyleSettings)
                CodeStyle.getProjectOrDefaultSettings(e.getProject())
                         .getCustomSettings(BashCodeStyleSettings.class);
        bashCodeStyleSettings.USE_GOOGLE_CODE_STYLE = true;
        // Open files are reanalysed so the changed flag takes effect without an edit.
        DaemonCodeAnalyzer.getInstance(e.getProject()).restart();
    }
}
