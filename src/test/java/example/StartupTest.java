/*
 * Runs the startup activities on a fresh host per test, opened on the temporary folder through
 * StartupJob, which returns the lines they produce. Those lines are notifications and the
 * interpreters found. The tests depend on state the activities keep in the default settings state:
 * a first-start notice, a one-time interpreter search and a start counter. They also depend on the
 * message-bus listeners the activities subscribe.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.intellij.openapi.project.Project;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.sdk.trace.data.SpanData;

import pro.drabeno.ActionRegistry;
import pro.drabeno.DrabeNoSettings2;
import pro.drabeno.StartupNotificationsActivity;
import pro.drabeno.shell.ShellTopics;

/** The startup job: the activities plugin.xml registers, run on an opened project. */
class StartupTest {
    /**
     * Not static, so each test gets its own folder, which is opened as the project.
     */
    @TempDir Path dir;

    @Test
    void firstStartNotifiesAndFindsTheInstalledShells() throws Exception {
        Launcher host = Launcher.start();
        // The first line is the first-start notification, and later lines list each shell found
        // together with its path.
        List<String> lines = StartupJob.startup(host, host.file(dir.toString()));
        assertEquals("notification: INFORMATION [drabeno-pro] notifyFirstStartup: notifyFirstStartup", lines.get(0));
        assertTrue(lines.stream().anyMatch(line -> line.matches("interpreter: Bash .*/bash")), lines::toString);
        assertTrue(lines.stream().anyMatch(line -> line.matches("interpreter: Zsh .*/zsh")), lines::toString);
    }

    @Test
    void aFinishedCommandIsRecordedAsASpanOnceTheListenersAreSubscribed() throws Exception {
        Launcher host = Launcher.start();
        StartupJob.startup(host, host.file(dir.toString()));
        // Spans recorded during startup are cleared, so only the published event below is counted.
        ActionRegistry.recordedSpans.clear();
        // A timestamp change published with exit code 2 is taken as a finished command; the
        // listener subscribed at startup records exactly one span, marked as an error.
        host.project.getProject().getMessageBus().syncPublisher(ShellTopics.TIMESTAMP.getTopic())
                .onTimestampChanged(Instant.now(), 2, 17);
        assertEquals(1, ActionRegistry.recordedSpans.size());
        SpanData span = ActionRegistry.recordedSpans.get(0);
        assertEquals(StatusCode.ERROR, span.getStatus().getStatusCode(), "a command that failed");
        assertEquals(2L, span.getAttributes().get(AttributeKey.longKey("exitCode")));
    }

    @Test
    void laterStartsNeitherNotifyAgainNorSearchAgain() throws Exception {
        Launcher host = Launcher.start();
        Project project = host.project.getProject();
        StartupNotificationsActivity activity = new StartupNotificationsActivity();
        // Running the notifications activity first counts as a start, so the job's run becomes the
        // second.
        activity.runActivity(project);
        // Emptying the table means any new search would add lines; the empty output shows that
        // none was made.
        DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters.clear();
        List<String> lines = StartupJob.startup(host, host.file(dir.toString()));
        assertEquals(List.of(), lines, "the interpreters are searched once, and the first-start notice shown once");
        assertEquals(2, DrabeNoSettings2.getDefaultState().startupCounter);
    }
}
