/*
 * At project startup, opens one message bus connection tied to the project's disposable from
 * ServiceRegistry and subscribes a file editor listener and a shell topic listener on it.
 */
package pro.drabeno;

import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.project.Project;
import com.intellij.util.messages.MessageBusConnection;

import pro.drabeno.shell.ShellTopics;

public final class ShellProjectListenerRegistrar extends ProjectStartupTask {
   @Override
   public void execute(Project project) {
      // Tying the connection to that disposable ends both subscriptions when the disposable is
      // disposed.
      MessageBusConnection connection = project.getMessageBus().connect(ServiceRegistry.INSTANCE.getDisposable(project));
      connection.subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, new FileEditorListener());
      connection.subscribe(ShellTopics.INSTANCE.getTopic(), new ShellProjectListener());
   }
}
