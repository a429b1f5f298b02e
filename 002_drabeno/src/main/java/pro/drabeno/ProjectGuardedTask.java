package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/**
 * A {@link Runnable} which runs the action for its {@link PsiElement},
 * but only if the associated {@link Project} is not disposed.
 */
public final class ProjectGuardedTask implements Runnable {
	
	final Project project;
	final PsiActionRunner actionRunner;
	final PsiElement element;
	final Project targetProject;

	public ProjectGuardedTask(Project project, PsiActionRunner runner, PsiElement element, Project targetProject) {
		this.project = project;
		this.actionRunner = runner;
		this.element = element;
		this.targetProject = targetProject;
	}

	@Override
	public final void run() {
		if (!project.isDisposed()) {
			PsiActionRunner.performAction(actionRunner, element, targetProject);
		}
	}
}
