/*
 * Handles clicks on an editor notification panel by opening a popup menu of shell notification
 * actions where the mouse was clicked. A static initializer sets the popup place name once per
 * class load. Each panel click builds a new action group and a new popup under that name.
 * Quick-fix clicks are ignored.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPopupMenu;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorNotificationPanel;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.event.HyperlinkEvent;

public final class BashNotificationActionHandler implements EditorNotificationPanel.ActionHandler {

    /**
     * Place identifier passed to the action manager when the popup is created. It is set once, in
     * the static initializer.
     */
    private static final String menuId;

    static {
        // Decodes the stored popup place name.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 74;
                    break;
                case 4:
                    mask = 75;
                    break;
                case 5:
                    mask = 75;
                    break;
                default:
                    mask = 40;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (91 ^ mask));
            index++;
        } while (index < chars.length);
        menuId = new String(chars).intern();
    }

    BashNotificationActionHandler() {
    }

    /**
     * Does nothing, so quick-fix clicks on the panel have no effect.
     */
    @Override
    public void handleQuickFixClick(Editor editor, PsiFile psiFile) {
    }

    @Override
    public void handlePanelActionClick(EditorNotificationPanel panel, HyperlinkEvent event) {
        // The group and the popup are created anew on each click. Nothing is kept between clicks.
        var actionGroup = ShellNotificationActions.createPopupGroup();

        ActionManager actionManager = ActionManager.getInstance();
        ActionPopupMenu popupMenu = actionManager.createActionPopupMenu(menuId, actionGroup);

        InputEvent inputEvent = event.getInputEvent();
        // Only mouse events carry a position at which to show the menu. A missing input event, or
        // one of another kind, fails the instanceof test, and the method returns without showing
        // anything.
        MouseEvent mouseEvent = inputEvent instanceof MouseEvent ? (MouseEvent) inputEvent : null;

        if (mouseEvent == null) {
            return;
        }

        // The coordinates are relative to the clicked component, and that is the coordinate space
        // show expects for its invoker.
        popupMenu.getComponent().show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }
}
