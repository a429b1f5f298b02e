/*
 * On each opened project it puts two listeners on one message bus connection: EditorChangeListener
 * for file editor events and TelemetrySpanRecorder for the shell timestamp topic. It returns
 * Unit.INSTANCE as the finished result.
 */
package pro.drabeno;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.ProjectActivity;
import com.intellij.util.messages.MessageBusConnection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import pro.drabeno.shell.ShellTopics;

/**
 * Subscribes the editor and shell listeners when a project is opened;
 * does nothing in unit test mode.
 */
public final class ListenerStartupActivity implements ProjectActivity {

    @Override
    public Object execute(
            final Project project,
            final Continuation<? super Unit> continuation) {

        // In unit test mode it returns before connecting, so tests never get these listeners.
        if (ApplicationManager.getApplication().isUnitTestMode()) {
            return Unit.INSTANCE;
        }

        // The connection is bound to the project's PluginDisposable, so both subscriptions end
        // when that disposable is disposed.
        final MessageBusConnection connection =
                project.getMessageBus().connect(PluginDisposable.Companion.getInstance(project));

        connection.subscribe(
                FileEditorManagerListener.FILE_EDITOR_MANAGER,
                new EditorChangeListener());

        connection.subscribe(
                ShellTopics.TIMESTAMP.getTopic(),
                new TelemetrySpanRecorder());

        return Unit.INSTANCE;
    }
}
