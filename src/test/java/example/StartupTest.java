package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.intellij.openapi.project.Project;

import pro.drabeno.DrabeNoSettings2;
import pro.drabeno.StartupNotificationsActivity;

/** The startup job: the activities plugin.xml registers, run on an opened project. */
class StartupTest {
    @TempDir Path dir;

    @Test
    void firstStartNotifiesAndFindsTheInstalledShells() throws Exception {
        Launcher host = Launcher.start();
        List<String> lines = StartupJob.startup(host, host.file(dir.toString()));
        assertEquals("notification: INFORMATION [drabeno-pro] notifyFirstStartup: notifyFirstStartup", lines.get(0));
        assertTrue(lines.stream().anyMatch(line -> line.matches("interpreter: Bash .*/bash")), lines::toString);
        assertTrue(lines.stream().anyMatch(line -> line.matches("interpreter: Zsh .*/zsh")), lines::toString);
    }

    @Test
    void laterStartsNeitherNotifyAgainNorSearchAgain() throws Exception {
        Launcher host = Launcher.start();
        Project project = host.project.getProject();
        StartupNotificationsActivity activity = new StartupNotificationsActivity();
        activity.runActivity(project);
        DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters.clear();
        List<String> lines = StartupJob.startup(host, host.file(dir.toString()));
        assertEquals(List.of(), lines, "the interpreters are searched once, and the first-start notice shown once");
        assertEquals(2, DrabeNoSettings2.getDefaultState().startupCounter);
    }
}
