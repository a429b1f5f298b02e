/*
 * Deferred task that calls updateShebang on the script file with CompletionRequest.Shell and the
 * given text, unless the owning project was disposed first.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class ShellExecuteTask implements Runnable {
   final Project project;
   /**
    * Holds the file whose updateShebang is called; run uses it at most once.
    */
   final BashFile executor;
   final Project contextProject;
   final String scriptText;

   public ShellExecuteTask(Project project, BashFile script, Project editorProject, String scriptText) {
      this.project = project;
      this.executor = script;
      this.contextProject = editorProject;
      this.scriptText = scriptText;
   }

   @Override
   public final void run() {
      if (!project.isDisposed()) {
         executor.updateShebang(contextProject, CompletionRequest.Shell, scriptText);
      }

   }
}
