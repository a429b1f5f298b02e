package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


/** The wizard job: the shell step creates the project's folder and a module whose content root it is. */
class WizardTest {
    @TempDir Path dir;

    @Test
    void newProjectGetsItsFolderAndModule() throws Exception {
        Launcher host = Launcher.start();
        Path project = dir.resolve("scripts");
        List<String> lines = WizardJob.wizard(host, project);
        assertEquals(List.of("generator:  (pro.drabeno.BashNewProjectWizard)", "module: scripts",
                "content root: file://" + project, "made: scripts/", "made: scripts/scripts.iml"), lines);
        assertTrue(Files.readString(project.resolve("scripts.iml")).contains("<module type=\"GENERAL_MODULE\""));
    }
}
