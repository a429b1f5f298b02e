/*
 * Captures what the project's post-startup activities leave behind: notifications are collected
 * from a message-bus subscription opened before any activity runs, and the interpreter list is
 * read from the default settings only after all activities finish, so it reflects their changes.
 */
package example;

import com.intellij.notification.Notifications;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.ProjectActivity;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.MessageBusConnection;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import pro.drabeno.DrabeNoSettings2;
import pro.drabeno.shell.BashRunConfiguration;

/**
 * The startup job: runs the postStartupActivity extensions on the project (a coroutine one to its end), as the host
 * does once a project is open, and lists the notifications they posted and the interpreters the settings then hold.
 */
final class StartupJob {
    private StartupJob() {
    }

    static List<String> startup(Launcher host, VirtualFile dir) throws InterruptedException {
        // The folder check runs before any subscription or activity, so a file argument fails with
        // nothing run.
        if (!dir.isDirectory()) throw new IllegalArgumentException("not a folder: " + dir.getPath());
        Project project = host.project.getProject();
        List<String> lines = new ArrayList<>();
        MessageBusConnection connection = ApplicationManager.getApplication().getMessageBus().connect(host.project.getParentDisposable());
        connection.subscribe(Notifications.TOPIC, notification -> lines.add("notification: " + notification.getType()
                        + " [" + notification.getGroupId() + "] " + notification.getTitle() + ": " + notification.getContent()));
        // The finally drops the subscription even when an activity throws, so no later
        // notification lands in these lines.
        try {
            for (Object activity : Launcher.extensions("com.intellij.postStartupActivity")) {
                // Two separate checks, not else-if: an extension implementing both interfaces is
                // run both ways.
                if (activity instanceof StartupActivity startup) startup.runActivity(project);
                if (activity instanceof ProjectActivity startup) {
                    // runBlocking blocks this thread until the suspending execute completes.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> startup.execute(project, continuation));
                }
            }
        } finally {
            connection.dispose();
        }
        for (BashRunConfiguration interpreter : DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters) {
            lines.add("interpreter: " + interpreter.type + " " + interpreter.presentablePath());
        }
        return lines;
    }
}
