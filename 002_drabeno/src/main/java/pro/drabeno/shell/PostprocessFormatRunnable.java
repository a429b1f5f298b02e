/*
 * Deferred action that runs a FormattingChangeTask for a FormattingChangeHandler with the
 * platform's postponed PSI reformatting switched off while the task runs.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;

import java.util.List;

public final class PostprocessFormatRunnable implements Runnable {
   final Project project;
   final List elements;
   /**
    * The owning handler, passed on to the task together with the element lists, the reformat flag
    * and the anchor.
    */
   final FormattingChangeHandler this$0;
   final List newElements;
   final boolean shouldReformat;
   final PsiElement anchor;

   public PostprocessFormatRunnable(Project project, List elements, FormattingChangeHandler owner, List newElements, boolean shouldReformat, PsiElement anchor) {
      this.project = project;
      this.elements = elements;
      this.this$0 = owner;
      this.newElements = newElements;
      this.shouldReformat = shouldReformat;
      this.anchor = anchor;
   }

   @Override
   public final void run() {
      // disablePostprocessFormattingInside runs the task in place while postponed reformatting is
      // suppressed. The project is passed twice to the task's constructor.
      PostprocessReformattingAspect.getInstance(this.project).disablePostprocessFormattingInside((Runnable)(new FormattingChangeTask(this.project, this.elements, this.this$0, this.newElements, this.project, this.shouldReformat, this.anchor)));
   }
}
