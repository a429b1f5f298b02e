/*
 * Gutter icon renderer for run line markers: it has no click action of its own and instead exposes
 * the action group it is given as the icon's popup menu. Its tooltip text comes from BashProBundle
 * under a key built once in the static initializer, and the icon stays available in dumb mode.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.psi.PsiElement;

import pro.drabeno.messages.BashProBundle;

final class RunLineMarkerGutterRenderer extends LineMarkerInfo.LineMarkerGutterIconRenderer<PsiElement> {

    private final ActionGroup popupActions;

    /**
     * Set once per class load and reused for every tooltip request.
     */
    private static final String tooltipKey;

    static {
        // The bundle key is stored obfuscated and decoded once when the class loads.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            // The mask cycles through seven values by char position and is combined with 71 before
            // each char is XORed with it.
            switch (index % 7) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 18;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 23;
                    break;
                case 4:
                    mask = 107;
                    break;
                case 5:
                    mask = 81;
                    break;
                default:
                    mask = 23;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (71 ^ mask));
            index++;
        } while (index < chars.length);
        tooltipKey = new String(chars).intern();
    }

    public RunLineMarkerGutterRenderer(LineMarkerInfo<PsiElement> info, ActionGroup popupActions) {
        super(info);
        this.popupActions = popupActions;
    }

    public ActionGroup getPopupMenuActions() {
        return this.popupActions;
    }

    public AnAction getClickAction() {
        // No dedicated click action; interaction with the icon goes through getPopupMenuActions.
        return null;
    }

    public boolean isNavigateAction() {
        return true;
    }

    /**
     * Dumb-aware, so the icon remains usable while indexes are being built.
     */
    public boolean isDumbAware() {
        return true;
    }

    public String getTooltipText() {

        // The message is looked up each time the tooltip is shown; the trailing arguments are
        // passed to BashProBundle.message as given.
        return BashProBundle.message(tooltipKey, null, 2, null);
    }
}
