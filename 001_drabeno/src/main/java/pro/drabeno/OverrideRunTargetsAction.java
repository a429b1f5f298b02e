/*
 * An IDE action that flips the overrideRunTargets setting and registers or unregisters run targets
 * to match. update shows and enables the action only when RunTargetsManager reports it applicable
 * and either the plugin is local or the override setting is already on.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.ActionUpdateThreadAware;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import pro.drabeno.shell.runConfig.RunTargetsManager;

/**
 * Toggles whether this plugin overrides the run targets.
 */
public final class OverrideRunTargetsAction extends AnAction implements ActionUpdateThreadAware {

    private static final OverrideRunTargetsTexts helper = new OverrideRunTargetsTexts(null);

    public OverrideRunTargetsAction() {
        super(() -> OverrideRunTargetsTexts.getText(helper), ShellIcons.OverrideRunTargets);
    }

    @Override
    public ActionUpdateThread getActionUpdateThread() {
        // Presentation updates run on the event dispatch thread.
        return ActionUpdateThread.EDT;
    }

    @Override
    public void update(AnActionEvent e) {

        boolean applicableForRegistration = RunTargetsManager.INSTANCE.isApplicable();
        // Example: when the manager is applicable, the plugin is not local and the override is
        // off, the action is hidden. A local plugin makes it visible whatever the setting.
        boolean pluginAvailable = applicableForRegistration &&
                (RunTargetsManager.INSTANCE.isLocalPlugin() || ShellConfig.Companion.getInstance().overrideRunTargets);

        e.getPresentation().setEnabledAndVisible(pluginAvailable);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
        // The new value is stored before registering or unregistering, so the setting already
        // holds the new state when the manager runs.
        boolean flag = !ShellConfig.Companion.getInstance().overrideRunTargets;
        ShellConfig.Companion.getInstance().overrideRunTargets = flag;

        if (flag) {
            RunTargetsManager.INSTANCE.registerRunTargets();
        } else {
            RunTargetsManager.INSTANCE.unregisterRunTargets();
        }
    }
}
