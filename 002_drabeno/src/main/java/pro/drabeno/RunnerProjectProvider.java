/*
 * Text column whose project is read from the owner on every call rather than stored.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class RunnerProjectProvider extends TextColumnInfo {
   final HandlerResult owner;

   RunnerProjectProvider(HandlerResult owner) {
      super();
      this.owner = owner;
   }

   @Override
   public Project getProject() {
      return HandlerResult.projectOf(this.owner);
   }
}
