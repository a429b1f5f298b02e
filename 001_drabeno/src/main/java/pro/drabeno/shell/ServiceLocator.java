/*
 * Fetches the project-level ShellFileScopes service and fails with an error when it is not
 * registered.
 */
package pro.drabeno.shell;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.components.ServicesKt;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public final class ServiceLocator {
   @NotNull
   static final ServiceLocator INSTANCE = new ServiceLocator();

   private ServiceLocator() {
   }

   @NotNull
   public final ShellFileScopes getShellService(@NotNull Project project) {
      Object service = project.getService(ShellFileScopes.class);
      // getService returns null for an unregistered service; throwing here means callers never
      // receive null.
      if (service == null) {
         throw ServicesKt.serviceNotFoundError((ComponentManager)project, ShellFileScopes.class);
      } else {
         return (ShellFileScopes)service;
      }
   }
}
