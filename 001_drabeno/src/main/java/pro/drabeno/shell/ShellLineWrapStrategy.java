/*
 * Sets where the editor may soft-wrap lines of shell text: at spaces and tabs, and just after a
 * semicolon.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.GenericLineWrapPositionStrategy;

final class ShellLineWrapStrategy extends GenericLineWrapPositionStrategy {
    public static final ShellLineWrapStrategy INSTANCE;

    static {
        // The single instance is created and configured in the static initializer, so its rules
        // are all in place before any caller can reach INSTANCE.
        ShellLineWrapStrategy $this$apply = INSTANCE = new ShellLineWrapStrategy();
        ShellLineWrapStrategy shellLineWrapStrategy = $this$apply;
        boolean bl = false;
        shellLineWrapStrategy.addRule(new Rule(' '));
        bl = false;
        shellLineWrapStrategy.addRule(new Rule('\t'));
        bl = false;
        // WrapCondition.AFTER breaks only after the semicolon, which keeps it on the line it ends.
        shellLineWrapStrategy.addRule(new Rule(';', WrapCondition.AFTER));
    }

    private ShellLineWrapStrategy() {
    }
}
