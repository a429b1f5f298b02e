/*
 * Singleton holding one ShellDefaultAction; copyShortcut copies that action's shortcuts onto any
 * other action passed in.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.AnAction;

public final class ShortcutActionHolder {
    public final static ShortcutActionHolder INSTANCE = new ShortcutActionHolder();

    private ShortcutActionHolder() {
    }

    public void copyShortcut(AnAction shellLineDoNothingAction) {
        shellLineDoNothingAction.copyShortcutFrom(action);
    }

    /**
     * Assigned after INSTANCE during class initialization, so the constructor must not read it.
     */
    private static final AnAction action = (AnAction) new ShellDefaultAction();

    public final AnAction getAction() {
        return action;
    }
}
