/*
 * Defers a shebang update on a BashFile until the task runs, reading the shebang and its options
 * from the annotator at run time rather than at construction.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class DisposeAwareTask implements Runnable {
    final ShellAnnotator annotator;

    final BashFile handler;

    final Project project;

    /**
     * Passed on to updateShebang; only project, not this one, is checked for disposal.
     */
    final Project targetProject;

    public DisposeAwareTask(
        final Project project,
        final BashFile handler,
        final Project targetProject,
        final ShellAnnotator annotator
    ) {
        super();
        this.project = project;
        this.handler = handler;
        this.targetProject = targetProject;
        this.annotator = annotator;
    }

    @Override
    public void run() {
        // Checking here rather than in the constructor means a task that runs after the project is
        // disposed does nothing.
        if (!this.project.isDisposed()) {
            this.handler.updateShebang(this.targetProject, ShellAnnotator.accessShebang(this.annotator), ShellAnnotator.accessShebangOptions(this.annotator));
        }
    }
}
