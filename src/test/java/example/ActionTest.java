/*
 * Performs an action and a notice link registered in plugin.xml on a one-line shell script. Each
 * test checks the exact lines ActionJob reports: the setting changed, its old and new value, the
 * highlighting restarts and the notices shown.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The action job: an action of plugin.xml performed on a file, in its span, does its work on the project. */
class ActionTest {
    /**
     * JUnit gives each test a fresh folder, so both tests can write their own a.sh.
     */
    @TempDir Path dir;

    @Test
    void googleCodeStyleActionSwitchesTheProjectsStyleInItsSpan() throws Exception {
        // Each test starts its own host, so a setting changed in one test cannot leak into the
        // other's expected "false -> true".
        Launcher host = Launcher.start();
        Path file = Files.writeString(dir.resolve("a.sh"), "echo hi\n");
        List<String> lines = ActionJob.perform(host, "EnableGoogleCodeStyleAction", host.file(file.toString()));
        assertEquals(List.of("action EnableGoogleCodeStyleAction (pro.drabeno.EnableGoogleCodeStyleAction) on a.sh: enabled",
                "span: EnableGoogleCodeStyleAction UNSET",
                "changed: code style USE_GOOGLE_CODE_STYLE false -> true",
                "highlighting restarted: 1",
                "notice: ShellcheckNotificationProvider [DockerFileNotificationPanel, ShellcheckNotificationHandler]"), lines);
    }

    @Test
    void theLanguagePackLinkOfTheShellcheckNoticeTurnsThePackOnAndTheNoticeOff() throws Exception {
        Launcher host = Launcher.start();
        Path file = Files.writeString(dir.resolve("a.sh"), "echo hi\n");
        // A notice link is performed through the same job as an action, by its name.
        List<String> lines = ActionJob.perform(host, "DockerFileNotificationPanel", host.file(file.toString()));
        assertEquals(List.of("notice link DockerFileNotificationPanel on a.sh: clicked",
                "changed: drabeno-pro shellcheckUseLanguagePack false -> true",
                "changed: drabeno-pro.local shellcheckI18nNotification true -> false",
                "highlighting restarted: 1"), lines);
    }
}
