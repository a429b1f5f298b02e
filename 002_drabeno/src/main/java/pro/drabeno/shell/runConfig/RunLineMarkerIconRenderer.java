/*
 * Gutter icon renderer for run line markers. A click runs no action of its own, and the actions
 * come from the popup group given at construction. It reports itself as a navigation action that
 * stays usable while indexes are being built. Its tooltip is looked up in MessageBundle by a key
 * set up once in the static initializer.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.psi.PsiElement;

import pro.drabeno.MessageBundle;

final class RunLineMarkerIconRenderer extends LineMarkerInfo.LineMarkerGutterIconRenderer<PsiElement> {

    /**
     * Shown as the icon's popup menu; it is the only source of actions for this marker.
     */
    private final ActionGroup popupActions;
    /**
     * Bundle key for the tooltip, filled in once in the static initializer and shared by all
     * instances.
     */
    private static final String tooltipText;

    public RunLineMarkerIconRenderer(LineMarkerInfo<PsiElement> info, ActionGroup popupActions) {
        super(info);
        this.popupActions = popupActions;
    }

    public ActionGroup getPopupMenuActions() {
        return this.popupActions;
    }

    public AnAction getClickAction() {
        // With no click action, the gutter offers the popup group instead.
        return null;
    }

    public boolean isNavigateAction() {
        return true;
    }

    public boolean isDumbAware() {
        return true;
    }

    public String getTooltipText() {
        // The message is looked up again on each call, with no arguments passed.
        return MessageBundle.messageDefault(tooltipText, null, 2, null);
    }

    static {
        // XOR-decodes the bundle key
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 127;
                    break;
                case 1:
                    mask = 105;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 67;
                    break;
                case 4:
                    mask = 47;
                    break;
                case 5:
                    mask = 40;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (54 ^ mask));
            index++;
        } while (index < chars.length);
        tooltipText = new String(chars).intern();
    }
}
