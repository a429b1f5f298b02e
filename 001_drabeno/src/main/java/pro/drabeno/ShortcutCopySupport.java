/*
 * Singleton that copies the keyboard shortcuts of one shared ShortcutSourceAction onto other
 * actions.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.AnAction;

public final class ShortcutCopySupport {
    public static final ShortcutCopySupport instance = new ShortcutCopySupport();
    /**
     * Created once at class load and shared by every applyShortcutTo call, so all targets copy
     * from the same source action.
     */
    private static final AnAction shortcutSource = (AnAction) new ShortcutSourceAction();

    public final void applyShortcutTo(AnAction anAction) {
        anAction.copyShortcutFrom(shortcutSource);
    }

    public final AnAction getShortcutSource() {
        return shortcutSource;
    }

    private ShortcutCopySupport() {
    }
}
