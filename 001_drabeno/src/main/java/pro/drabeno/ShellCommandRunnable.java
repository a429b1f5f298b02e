package pro.drabeno;

import com.intellij.openapi.project.Project;

/**
 * A runnable that runs a shell command unless the guard project has been disposed.
 */
public final class ShellCommandRunnable implements Runnable {
    final Project guardProject;
    final BashFile runner;
    final Project targetProject;
    final String command;

    /**
     * Create a new ShellCommandRunnable.
     *
     * @param guardProject the project used to check for disposal
     * @param runner       the runner to execute the command
     * @param targetProject the project context for the command execution
     * @param command      the shell command string to execute
     */
    public ShellCommandRunnable(Project guardProject, BashFile runner, Project targetProject, String command) {
        this.guardProject = guardProject;
        this.runner = runner;
        this.targetProject = targetProject;
        this.command = command;
    }

    /**
     * Runs the shell command if the guard project is not disposed.
     */
    @Override
    public final void run() {
        if (!guardProject.isDisposed()) {
            runner.updateShebang(targetProject, CompletionRequest.Shell, command);
        }
    }
}
