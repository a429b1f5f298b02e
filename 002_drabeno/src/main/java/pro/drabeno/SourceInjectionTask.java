/*
 * Deferred task that inserts a directive with the given text at the chooser's start element in the
 * target project, using Source scope, unless the project was disposed first.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class SourceInjectionTask implements Runnable {
   final Project project;
   final Project targetProject;
   final LanguageChooser chooser;
   final String text;

   public SourceInjectionTask(Project project, Project targetProject, LanguageChooser chooser, String text) {
      this.project = project;
      this.targetProject = targetProject;
      this.chooser = chooser;
      this.text = text;
   }

   @Override
   public final void run() {
      if (!project.isDisposed()) {
         InjectionUtil.insertDirective(targetProject, chooser.getStartElement(), SuppressionScope.Source, text);
      }

   }
}
