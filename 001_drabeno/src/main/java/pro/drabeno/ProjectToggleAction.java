/*
 * Action that, when performed, asks ToggleService to toggle for the event's project, passing true
 * as the second argument.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.AnActionEvent;

public final class ProjectToggleAction extends BashProjectAction {
    /**
     * Action id passed to the superclass constructor; it is set in the static block before any
     * instance exists.
     */
    private static final String actionId;

    static {
        char[] chars = "".toCharArray();
        for(int i1 = 0; i1 < chars.length; i1++) {
            chars[i1] = (char) (chars[i1] ^ 86 ^ (i1 % 7 != 0 ? i1 % 7 != 1 ? i1 % 7 != 2 ? i1 % 7 != 3 ? i1 % 7 != 4 ? i1 % 7 != 5 ? 76 : 105 : 90 : 101 : 74 : 120 : 34));
        }

        actionId = new String(chars).intern();
    }

    public ProjectToggleAction() {
        super(actionId);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
        ToggleService.instance.toggle(e.getProject(), true);
    }
}
