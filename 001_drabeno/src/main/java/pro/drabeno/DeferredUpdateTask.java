/*
 * Applies a shebang update to a Bash file, taking the key and value from the owning action when
 * the task runs rather than when it is created, and skips the work once the project field's
 * project is disposed.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class DeferredUpdateTask implements Runnable {
   final Project project;
   final BashFile file;
   final Project targetProject;
   final FileUpdateAction owner;

   public DeferredUpdateTask(Project targetProject1, BashFile sourceProject, Project owner1, FileUpdateAction file) {
      this.project = targetProject1;
      this.file = sourceProject;
      this.targetProject = owner1;
      this.owner = file;
   }

   @Override
   public final void run() {
      if (!this.project.isDisposed()) {
         int i = 0;
         this.file.updateShebang(this.targetProject, FileUpdateAction.getUpdateKey(this.owner), FileUpdateAction.getUpdateValue(this.owner));
      }

   }
}
