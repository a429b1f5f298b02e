/*
 * Exercises the shell run configuration end to end on one host that is started once for the whole
 * class. Scripts are written into a shared temporary directory, turned into virtual files by the
 * host, and handed to the run, marker, config and producer jobs, whose printed lines or returned
 * configurations are checked. Most tests go through the helpers script, run and produce. Because
 * the host, the directory and the default settings state are shared, files written by one test
 * stay visible to later ones. A test that fills the interpreters table empties it again in a
 * finally block.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.execution.PsiLocation;
import com.intellij.execution.RunManager;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.openapi.actionSystem.DataContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pro.drabeno.DrabeNoSettings2;
import pro.drabeno.ShellRunConfigurationProducer;
import pro.drabeno.shell.BashRunConfiguration;
import pro.drabeno.shell.ExecutionMode;
import pro.drabeno.shell.InterpreterShellType;
import pro.drabeno.shell.runConfig.BashProLocation;
import pro.drabeno.shell.runConfig.InterpreterType;
import pro.drabeno.shell.runConfig.ShellRunConfiguration;
import pro.drabeno.shell.runConfig.ShellRunSettings;

/** The run job through plugin.xml as the launcher sets it up, and the rules the run configuration resolves a run by. */
class RunTest {
    /**
     * Shared by every test and started once in start before any test runs, so all configurations
     * below come from the same project.
     */
    static Launcher host;
    /**
     * Static, so one directory serves the whole class; a name written twice, such as other.sh, is
     * simply overwritten by Files.writeString.
     */
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    /**
     * Writes text to name inside the shared directory, replacing any earlier content, and returns
     * the path so a test can write and use a file in one expression.
     */
    private static Path script(String name, String text) throws Exception {
        return Files.writeString(dir.resolve(name), text);
    }

    /**
     * Runs RunJob with args and returns everything it printed, e.g. "configuration:
     * hello.sh\nerror: ..." for a script whose run stops; the stream autoflushes and both ends use
     * UTF-8, so the string is exactly what was written.
     */
    private static String run(String... args) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        RunJob.run(host, args, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /**
     * Returns the configuration RunJob's producer makes for the file, or null when it makes none,
     * as noConfigurationForOtherFiles checks for a Bats file.
     */
    private static ShellRunConfiguration produce(Path file) throws Exception {
        return RunJob.produce(host, host.file(file.toString()));
    }

    /** The producer's configuration is checked and its state run up to the build's expiry check, which stops it with its error. */
    @Test
    void runStopsAtTheExpiryCheck() throws Exception {
        Path file = script("hello.sh", "#!/bin/bash\necho \"$1\"\n");
        // Arguments after "--" go to the script, and the output's first line names the
        // configuration by the file name alone.
        String output = run(file.toString(), "--", "a");
        assertTrue(output.startsWith("configuration: hello.sh\nerror: ShellRunProfileState#"), output);
        // --inline gives a configuration named "inline" whose state stops at the same check.
        assertTrue(run("--inline", "echo hi").startsWith("configuration: inline\nerror: ShellRunProfileState#"));
    }

    /** The arguments after -- are the configuration's one by one: its own split gives each back whole. */
    @Test
    void argumentsStayWhole() throws Exception {
        // configure returns the configuration instead of running it, and whatever it prints goes
        // to a discarded stream.
        ShellRunConfiguration configuration = RunJob.configure(host, new String[]{script("two.sh", "echo \"$1\" \"$2\"\n").toString(), "--", "one", "two \"words\""},
                new PrintStream(new ByteArrayOutputStream()));
        // A plain split on spaces would give three elements with the quotes kept, so this shows
        // that each argument comes back exactly as given.
        assertEquals(List.of("one", "two \"words\""), configuration.createRunSettings(true, false, true).getScriptArguments());
    }

    /**
     * A script has one marker, on its first line, whose actions run and debug the file's configuration; a Bats file has one
     * on its first line, which runs the file's tests, and one on each test, which runs that test (no runner debugs them);
     * a test on the first line has the test action before the executors'.
     */
    @Test
    void runMarkers() throws Exception {
        Path file = script("marked.sh", "#!/bin/bash\necho one\necho two\n");
        // Each marker prints as "line N: text" followed by indented action lines naming the
        // configuration they run.
        assertEquals(List.of("line 1:  marked.sh", "  Run: marked.sh", "  Debug: marked.sh"), RunMarkersJob.markers(host, host.file(file.toString())));
        Path bats = script("marked.bats", "#!/usr/bin/env bats\n@test \"x\" { true; }\n");
        assertEquals(List.of("line 1: Run Test", "  Run: marked.bats", "line 2: Run Test", "  Run: x"),
                RunMarkersJob.markers(host, host.file(bats.toString())));
        Path first = script("first.bats", "@test \"x\" { true; }\n");
        assertEquals(List.of("line 1: Run Test", "  [BatsTestAction]: x", "  Run: x"),
                RunMarkersJob.markers(host, host.file(first.toString())));
    }

    /**
     * With an interpreter in the interpreters table, a script's marker also offers to run the script with it: performed,
     * the action's configuration runs the script with that interpreter, and the run stops at the expiry check. A row not
     * shown in the menu is not offered.
     */
    @Test
    void runMarkerRunsWithAnInterpreterOfTheTable() throws Exception {
        Path file = script("with.sh", "#!/bin/bash\necho one\n");
        // The Zsh row uses the two-argument constructor; the Bash row passes false as its last
        // argument, and the assertions below show that this row is left out of the menu.
        DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters = List.of(new BashRunConfiguration(InterpreterShellType.Zsh, "/usr/bin/zsh"),
                new BashRunConfiguration(InterpreterShellType.Bash, "/bin/bash", "", ExecutionMode.Automatic, false));
        // The table lives in the shared default state, so it is emptied in finally whatever
        // happens; otherwise later marker tests would see the extra action.
        try {
            List<String> lines = RunMarkersJob.markers(host, host.file(file.toString()));
            // Only the first four lines are fixed, and the fourth is the extra action, whose
            // configuration carries the custom interpreter path.
            assertEquals(List.of("line 1:  with.sh", "  Run: with.sh", "  Debug: with.sh", "  Run/usr/bin/zsh: with.sh (CustomInterpreter /usr/bin/zsh)"), lines.subList(0, 4));
            // The fifth line is the result of performing the action, indented under it, and it
            // ends at the same check as a normal run.
            assertTrue(lines.get(4).startsWith("    ERROR: ShellRunProfileState#"), lines.toString());
            // No line names /bin/bash, so the hidden row adds neither an action nor a
            // configuration.
            assertTrue(lines.stream().noneMatch(line -> line.contains("/bin/bash")), lines.toString());
        } finally {
            DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters = new java.util.ArrayList<>();
        }
    }

    /** runconfig --editor: the settings editor opens bound to the configuration, and a field set in it is applied back and stored. */
    @Test
    void editorIsResetFromAndAppliedToTheConfiguration() throws Exception {
        Path file = script("edited.sh", "echo\n");
        // The second argument names an editor field by its panel id together with the value to
        // set; the job shows the field, sets it, applies the editor and stores the result.
        List<String> lines = RunConfigJob.config(host, host.file(file.toString()), List.of("--editor", "BashRunConfigPanel#-10384=Zsh"));
        // Before anything is set, the field shows the configuration's own value, Automatic.
        assertTrue(lines.contains("shown: BashRunConfigPanel#-10384 = Automatic"), lines.toString());
        assertTrue(lines.contains("applied"), lines.toString());
        // The job ends with the stored form followed by the read-back verdict, so both are read
        // from the end of the list.
        String stored = lines.get(lines.size() - 2);
        // The Zsh chosen in the editor is stored as defaultInterpreter, and the script path set by
        // the producer is kept alongside it.
        assertTrue(stored.contains("<option name=\"defaultInterpreter\" value=\"Zsh\"/>"), stored);
        assertTrue(stored.contains("<option name=\"scriptPath\" value=\"" + file + "\"/>"), stored);
        assertEquals("read back: the same", lines.get(lines.size() - 1));
    }

    /** runconfig --editor on a .bats file: the Bats configuration the registered producers make, its editor's fields shown, set and applied, stored and read back. */
    @Test
    void batsFileGivesTheBatsConfiguration() throws Exception {
        Path file = script("conf.bats", "@test \"a\" {\n  true\n}\n");
        // Bats editor fields are named by their label text, so "Arguments:" and "Parallel tests:"
        // keep their colons.
        List<String> lines = RunConfigJob.config(host, host.file(file.toString()), List.of("--editor", "Arguments:=-x", "Parallel tests:=3"));
        assertEquals("configuration: conf.bats", lines.get(0));
        // The test-file field already holds the file's full path before any field is set.
        assertTrue(lines.contains("shown: Test file or folder: = " + file), lines.toString());
        String stored = lines.get(lines.size() - 2);
        // The stored form names the Bats configuration type, and both edited fields appear under
        // their option names.
        assertTrue(stored.contains("type=\"BatsConfigurationType\"") && stored.contains("<option name=\"parallelTests\" value=\"3\"/>")
                && stored.contains("<option name=\"programParameters\" value=\"-x\"/>"), stored);
        assertEquals("read back: the same", lines.get(lines.size() - 1));
    }

    /** The runconfig job prints the stored form, which reads back to the same options; all kinds of option survive the trip. */
    @Test
    void optionsSurviveWritingAndReadingBack() throws Exception {
        Path file = script("stored.sh", "echo\n");
        // With no options the job prints just three lines: the name, the stored form and the
        // read-back verdict.
        List<String> lines = RunConfigJob.config(host, host.file(file.toString()), List.of());
        assertEquals("configuration: stored.sh", lines.get(0));
        assertTrue(lines.get(1).contains("<option name=\"scriptPath\" value=\"" + file + "\"/>"), lines.get(1));
        assertEquals("read back: the same", lines.get(2));

        // This half fills a configuration by hand with awkward values: XML special characters in
        // the snippet, quoted parameters, two env files, an env value with a space, and two flags.
        ShellRunConfiguration configuration = produce(file);
        configuration.setScriptSourceType(pro.drabeno.shell.runConfig.ScriptSourceType.ScriptSnippet);
        configuration.setScriptText("echo \"$1\" <&>");
        configuration.setInterpreterType(InterpreterType.Zsh);
        configuration.setScriptParameters("a 'b c'");
        configuration.setEnvFilePaths(List.of("/x/one.env", "/x/two.env"));
        configuration.getEnvs().put("K", "v w");
        configuration.getOptions().setRedirectInput(true);
        configuration.setExecuteInTerminal(true);
        // stored gives the XML form and readBack builds a new configuration from it, so equal
        // stored forms show nothing was lost or added.
        String stored = RunConfigJob.stored(configuration);
        ShellRunConfiguration readBack = RunConfigJob.readBack(configuration, stored);
        assertEquals(stored, RunConfigJob.stored(readBack));
        // The snippet's quotes and its <, & and > come back unescaped.
        assertEquals("echo \"$1\" <&>", readBack.getScriptText());
        assertEquals(InterpreterType.Zsh, readBack.getInterpreterType());
        assertEquals(List.of("/x/one.env", "/x/two.env"), readBack.getEnvFilePaths());
        assertEquals(Map.of("K", "v w"), readBack.getEnvs());
        assertTrue(readBack.getOptions().isRedirectInput());
        assertTrue(readBack.isExecuteInTerminal());
    }

    /** Moving or renaming the script, or the working directory, updates the configuration through its listener; other files have none. */
    @Test
    void scriptAndWorkingDirectoryFollowMoves() throws Exception {
        Path old = script("old.sh", "echo\n");
        Path renamed = script("renamed.sh", "echo\n");
        ShellRunConfiguration configuration = produce(old);
        // The listener comes from the old script's PSI file and is told it was renamed to
        // renamed.sh, after which the configuration holds the new path.
        configuration.getRefactoringElementListener(RunJob.psiFile(host, host.file(old.toString())))
                .elementRenamed(RunJob.psiFile(host, host.file(renamed.toString())));
        assertEquals(renamed.toString(), configuration.getScriptPath());
        // A file the configuration does not use gives no listener at all: null rather than one
        // that does nothing.
        assertNull(configuration.getRefactoringElementListener(RunJob.psiFile(host, host.file(script("other.sh", "echo\n").toString()))));

        // The working directory follows a move of its own folder, from work to moved.
        Path folder = Files.createDirectories(dir.resolve("work"));
        Path moved = Files.createDirectories(dir.resolve("moved"));
        configuration.setWorkingDirectory(folder.toString());
        var psiManager = com.intellij.psi.PsiManager.getInstance(host.project.getProject());
        configuration.getRefactoringElementListener(psiManager.findDirectory(host.file(folder.toString())))
                .elementMoved(psiManager.findDirectory(host.file(moved.toString())));
        assertEquals(moved.toString(), configuration.getWorkingDirectory());

        // Moving an ancestor folder also moves the script path: outer moved to outer2 turns
        // outer/inner/deep.sh into outer2/inner/deep.sh.
        Path inner = Files.createDirectories(dir.resolve("outer/inner"));
        ShellRunConfiguration nested = produce(Files.writeString(inner.resolve("deep.sh"), "echo\n"));
        // outer2 is created on disk so that findDirectory can find it as the move target.
        Path movedOuter = Files.createDirectories(dir.resolve("outer2/inner"));
        nested.getRefactoringElementListener(psiManager.findDirectory(host.file(dir.resolve("outer").toString())))
                .elementMoved(psiManager.findDirectory(host.file(dir.resolve("outer2").toString())));
        assertEquals(movedOuter.resolve("deep.sh").toString(), nested.getScriptPath());
    }

    /** The producer of kept configurations finds the project's configuration of the script in context, and none for another script. */
    @Test
    void keptConfigurationIsFoundFromContext() throws Exception {
        ShellRunConfiguration kept = produce(script("kept.sh", "echo\n"));
        // Registering the configuration with the project's run manager lets the producer find it
        // instead of making a new one.
        RunManager.getInstance(host.project.getProject()).addConfiguration(
                RunManager.getInstance(host.project.getProject()).createConfiguration(kept, kept.getFactory()));
        ShellRunConfigurationProducer producer = RunConfigurationProducer.getInstance(ShellRunConfigurationProducer.class);
        // assertSame: the producer returns the very object registered, not an equal copy.
        assertSame(kept, producer.findOrCreateConfigurationFromContext(context(dir.resolve("kept.sh"))).getConfiguration());
        // other.sh has no registered configuration, and the producer returns null rather than a
        // new one.
        assertNull(producer.findOrCreateConfigurationFromContext(context(script("other.sh", "echo\n"))));
        // A location carrying the Zsh row yields a configuration made for that interpreter; once
        // it is registered too, the producer tells the two configurations of kept.sh apart.
        ConfigurationContext withZsh = new ConfigurationContext(new BashProLocation(new BashRunConfiguration(InterpreterShellType.Zsh, "/usr/bin/zsh"),
                RunJob.psiFile(host, host.file(dir.resolve("kept.sh").toString()))), DataContext.EMPTY_CONTEXT);
        ShellRunConfiguration withInterpreter = (ShellRunConfiguration) withZsh.getConfiguration().getConfiguration();
        RunManager.getInstance(host.project.getProject()).addConfiguration(
                RunManager.getInstance(host.project.getProject()).createConfiguration(withInterpreter, withInterpreter.getFactory()));
        assertSame(withInterpreter, producer.findOrCreateConfigurationFromContext(withZsh).getConfiguration(), "the one made with that interpreter");
    }

    /**
     * Wraps the file's PSI file in a plain location with an empty data context, so the producer
     * sees the file with nothing else selected.
     */
    private static ConfigurationContext context(Path file) throws Exception {
        return new ConfigurationContext(new PsiLocation<>(RunJob.psiFile(host, host.file(file.toString()))), DataContext.EMPTY_CONTEXT);
    }

    /**
     * Files the shell producer does not handle give no configuration, whether through run or
     * through produce.
     */
    @Test
    void noConfigurationForOtherFiles() throws Exception {
        // For a Markdown file, run prints a single line saying there is no configuration, with the
        // full path.
        assertEquals("no run configuration for " + script("notes.md", "hello\n") + "\n", run(dir.resolve("notes.md").toString()));
        // produce makes nothing for a Bats file, so the Bats configuration seen in
        // batsFileGivesTheBatsConfiguration comes from another registered producer.
        assertNull(produce(script("test.bats", "#!/usr/bin/env bats\n@test \"x\" { true; }\n")));
    }

    /**
     * Missing files show up as check errors of the configuration, with the message naming the
     * path.
     */
    @Test
    void missingScriptAndInterpreterAreTheConfigurationsErrors() throws Exception {
        // The configuration is made while the script exists and checked after it is deleted, so
        // the check looks at the disk when it runs.
        ShellRunConfiguration configuration = produce(script("gone.sh", "echo\n"));
        Files.delete(dir.resolve("gone.sh"));
        assertEquals("The script does not exist: " + dir.resolve("gone.sh"),
                assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage());
        // An interpreter path that does not exist is reported on the run's last line.
        String output = run(script("x.sh", "echo\n").toString(), "--interpreter", dir.resolve("none").toString());
        assertTrue(output.endsWith("error: The interpreter cannot be run: " + dir.resolve("none") + "\n"), output);
        // A script that never existed still gets a configuration named after its file, which then
        // fails the check.
        assertEquals("configuration: no.sh\nerror: The script does not exist: " + dir.resolve("no.sh") + "\n", run(dir.resolve("no.sh").toString()));
    }

    /**
     * The interpreter and its arguments are chosen from the shebang, from the file extension, or
     * from the interpreter type set on the configuration.
     */
    @Test
    void interpreterByShebangAndBySetting() throws Exception {
        // A shebang through env makes /usr/bin/env the interpreter; its arguments are the
        // shebang's words followed by the interpreter options, so "zsh -f" plus "-x" gives [zsh,
        // -f, -x].
        ShellRunConfiguration configuration = produce(script("env.sh", "#!/usr/bin/env zsh -f\necho\n"));
        configuration.setInterpreterOptions("-x");
        ShellRunSettings settings = configuration.createRunSettings(true, false, true);
        assertEquals(Path.of("/usr/bin/env"), settings.getInterpreterPath());
        assertEquals(List.of("zsh", "-f", "-x"), settings.getInterpreterArguments());

        // Without a shebang the extension picks the shell: .sh gives bash and .zsh gives zsh, and
        // a path changed to .ksh afterwards gives sh.
        assertEquals("bash", produce(script("plain.sh", "echo\n")).createRunSettings(true, false, true).getInterpreterPath().getFileName().toString());
        assertEquals("zsh", produce(script("plain.zsh", "echo\n")).createRunSettings(true, false, true).getInterpreterPath().getFileName().toString());
        ShellRunConfiguration posix = produce(script("plain.sh", "echo\n"));
        posix.setScriptPath(script("plain.ksh", "echo\n").toString());
        assertEquals("sh", posix.createRunSettings(true, false, true).getInterpreterPath().getFileName().toString());

        // another file with a shebang line: the interpreter the line names, set by the executable-file producer
        ShellRunConfiguration tool = produce(script("tool", "#!/usr/bin/python3 -u\nprint(1)\n"));
        // The shebang's program becomes the interpreter path and its option the interpreter
        // options, and the working directory is the script's folder.
        assertEquals(InterpreterType.CustomInterpreter, tool.getInterpreterType());
        assertEquals("/usr/bin/python3", tool.getInterpreterPath());
        assertEquals("-u", tool.getInterpreterOptions());
        assertEquals(dir.toString(), tool.getWorkingDirectory());
        // The same shebang on an executable file gives the OS type instead, whose run settings
        // have no interpreter path, as checked below.
        Path executable = script("tool2", "#!/usr/bin/python3\n");
        executable.toFile().setExecutable(true);
        assertEquals(InterpreterType.OS, produce(executable).getInterpreterType());

        // A type set explicitly overrides the shebang: Zsh and POSIX give zsh and sh, OS gives no
        // interpreter path, and CustomInterpreter fails to make run settings for this
        // configuration.
        configuration.setInterpreterType(InterpreterType.Zsh);
        assertEquals("zsh", configuration.createRunSettings(true, false, true).getInterpreterPath().getFileName().toString());
        configuration.setInterpreterType(InterpreterType.POSIX);
        assertEquals("sh", configuration.createRunSettings(true, false, true).getInterpreterPath().getFileName().toString());
        configuration.setInterpreterType(InterpreterType.OS);
        assertNull(configuration.createRunSettings(true, false, true).getInterpreterPath());
        configuration.setInterpreterType(InterpreterType.CustomInterpreter);
        assertThrows(RuntimeConfigurationException.class, () -> configuration.createRunSettings(true, false, true));
    }

    /**
     * Covers script arguments, the working directory and the environment as the run settings
     * resolve them, plus the failures for a missing directory or env file.
     */
    @Test
    void argumentsWorkingDirectoryAndEnvironment() throws Exception {
        Path file = script("args.sh", "echo\n");
        ShellRunConfiguration configuration = produce(file);
        // Quotes group words the way a shell's do and are removed, so the parameters split into
        // [a, b c, d].
        configuration.setScriptParameters("a 'b c' \"d\"");
        // The env file holds a comment, an export prefix, a quoted value and a blank line; only A
        // and B come out, with the prefix and the quotes stripped.
        Path envFile = Files.writeString(dir.resolve("vars.env"), "# comment\nexport A=from-file\nB=\"quoted value\"\n\n");
        configuration.setEnvFilePaths(List.of(envFile.toString()));
        // A variable set on the configuration wins over the same name in an env file, so A is own
        // rather than from-file.
        configuration.getEnvs().put("A", "own");
        ShellRunSettings settings = configuration.createRunSettings(true, false, true);
        assertEquals(List.of("a", "b c", "d"), settings.getScriptArguments());
        // With no working directory set, the script's folder is used.
        assertEquals(dir, settings.getWorkingDirectory());
        assertEquals(Map.of("A", "own", "B", "quoted value"), settings.getEnvironmentVariables(configuration));

        // A missing working directory fails while the run settings are made, but a missing env
        // file fails only once the variables are read, so both calls sit inside the lambda.
        configuration.setWorkingDirectory(dir.resolve("nowhere").toString());
        assertThrows(RuntimeConfigurationException.class, () -> configuration.createRunSettings(true, false, true));
        configuration.setWorkingDirectory(null);
        configuration.setEnvFilePaths(List.of(dir.resolve("missing.env").toString()));
        assertThrows(Exception.class, () -> configuration.createRunSettings(true, false, true).getEnvironmentVariables(configuration));
    }
}
