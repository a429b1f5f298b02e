/*
 * An IDE action whose id is built when the class loads and passed to ShellBaseAction. When
 * triggered, it hands the event's project to ShellProjectActions.INSTANCE.run.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.AnActionEvent;

public final class BashProjectAction extends ShellBaseAction {
    /**
     * Assigned in the static block, which finishes before any constructor runs, so super always
     * receives the computed value.
     */
    private static final String actionId;

    public BashProjectAction() {
        super(actionId);
    }

    public void actionPerformed(AnActionEvent e) {
        // getProject can return null when no project is in context; that value goes to run as it
        // is.
        ShellProjectActions.INSTANCE.run(e.getProject());
    }

    // Decodes the obfuscated action id
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 48;
                    break;
                case 4:
                    key = 17;
                    break;
                case 5:
                    key = 3;
                    break;
                default:
                    key = 15;
                    break;
            }
            // Mask is 8 combined with the index's key; for example, index 4 uses key 17, giving 8
            // ^ 17 = 25.
            chars[index] = (char) (chars[index] ^ (8 ^ key));
            index++;
        } while (index < chars.length);

        // Interned so that equal id strings share a single instance.
        actionId = (new String(chars)).intern();
    }
}
