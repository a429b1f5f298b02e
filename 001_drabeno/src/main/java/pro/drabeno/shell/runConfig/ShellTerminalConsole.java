/*
 * Terminal-based execution console for shell runs that adds a ShellConsoleAction after the
 * standard console actions when ShellConsoleAction reports itself enabled.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.terminal.TerminalExecutionConsole;

import kotlin.collections.ArraysKt;

import pro.drabeno.shell.ShellConsoleAction;

public final class ShellTerminalConsole extends TerminalExecutionConsole {

    ShellTerminalConsole(Project project) {
        super(project, null);
    }

    @Override
    public AnAction[] createConsoleActions() {
        AnAction[] actions = super.createConsoleActions();
        // The check runs each time actions are created; appending yields a new array and leaves
        // the inherited one as it was.
        return ShellConsoleAction.Companion.isEnabled() ?
                ArraysKt.plus(actions, new ShellConsoleAction()) :
                actions;
    }
}
