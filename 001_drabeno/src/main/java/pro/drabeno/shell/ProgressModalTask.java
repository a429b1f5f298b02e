/*
 * Runs a ModalTaskLauncher's work inside an IntelliJ modal progress task by handing the launcher
 * and its task data back to the launcher's static runTask.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;

public final class ProgressModalTask extends Task.Modal {
    final ModalTaskLauncher owner;

    public ProgressModalTask(Project project, String str, boolean z, ModalTaskLauncher owner) {
        super(project, str, z);
        this.owner = owner;
    }

    /**
     * The progress indicator is not passed on to runTask.
     */
    public void run(ProgressIndicator progressIndicator) {
        ModalTaskLauncher.runTask(this.owner, ModalTaskLauncher.getTaskData(this.owner));
    }
}
