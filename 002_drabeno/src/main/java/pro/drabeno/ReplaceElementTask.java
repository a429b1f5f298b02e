/*
 * Deferred replacement of a parameter expansion. run builds a new element from the stored text in
 * targetProject and puts it in place of target. The disposal check looks only at project, not at
 * targetProject.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/**
 * Replaces the target element with a newly created one, unless the project was disposed.
 */
public final class ReplaceElementTask implements Runnable {
  final Project project;
  final Project targetProject;
  final String path;
  final ShellParameterExpansion target;

  @Override
  public final void run() {
    if (!project.isDisposed()) {
      target.replace(BashElementFactory.createFromText(targetProject, path));
    }
  }

  public ReplaceElementTask(Project project, Project targetProject, String path, ShellParameterExpansion target) {
    this.project = project;
    this.targetProject = targetProject;
    this.path = path;
    this.target = target;
  }
}
