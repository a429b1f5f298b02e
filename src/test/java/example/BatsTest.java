/*
 * Drives the Bats test runner registered in plugin.xml through the launcher's host. Whole runs go
 * through BatsJob.run and its printed report. Configurations made by the run producer are run with
 * BatsJob.execute, and their settings are round-tripped through the editor. Refactoring listeners,
 * the test finder and the sources filter are each checked on their own. Bats' raw output stream is
 * fed straight into the runner's events converter, cut into pieces of any size.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.intellij.execution.DefaultRunExecutor;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.testframework.sm.runner.GeneralTestEventsProcessor;
import com.intellij.execution.testframework.sm.runner.OutputToGeneralTestEventsConverter;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.roots.TestSourcesFilter;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.testIntegration.TestFinder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pro.drabeno.FunctionDefinition;
import pro.drabeno.shell.BatsRunSettings;
import pro.drabeno.shell.testrunner.bats.BatsRunConfiguration;
import pro.drabeno.shell.testrunner.bats.BatsRunConfigurationOptions;
import pro.drabeno.shell.testrunner.bats.BatsRunConfigurationType;
import pro.drabeno.shell.testrunner.bats.BatsTestConsoleProperties;

/** The Bats job through plugin.xml as the launcher sets it up: bats' output as test events, and where each test is. */
class BatsTest {
    /**
     * Host and folder are shared by every test, so each test writes its own file names to avoid
     * clashes.
     */
    static Launcher host;
    @TempDir static Path dir;

    static final String TESTS = """
            #!/usr/bin/env bats

            @test "adds numbers" {
              [ $((1 + 1)) -eq 2 ]
            }

            @test 'second passes' {
              true
            }

            @test "fails here" {
              echo "some output"
              [ 1 -eq 2 ]
            }

            @test "skipped one" {
              skip "not ready"
            }
            """;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    /**
     * Collects everything BatsJob.run prints for these arguments, encoded and decoded as UTF-8 on
     * both sides.
     */
    private static String run(String... args) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BatsJob.run(host, args, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** Two passing tests, a failing and a skipped one give their events in order, each test located at its @test line. */
    @Test
    void batsRunGivesTestEventsAndLocations() throws Exception {
        Path file = Files.writeString(dir.resolve("t.bats"), TESTS);
        String url = "bats://" + file;
        assertEquals("""
                configuration: t.bats
                suite started: t.bats  URL
                test started: adds numbers  URL::adds numbers
                test finished: adds numbers (passed)
                test started: second passes  URL::second passes
                test finished: second passes (passed)
                test started: fails here  URL::fails here
                test failed: fails here: `[ 1 -eq 2 ]' failed | some output  at (in test file t.bats, line 13)
                test finished: fails here
                test started: skipped one  URL::skipped one
                test ignored: skipped one: not ready
                test finished: skipped one
                suite finished: t.bats
                location: adds numbers -> FILE:3
                location: second passes -> FILE:7
                location: fails here -> FILE:11
                location: skipped one -> FILE:16
                """.replace("URL", url).replace("FILE", file.toString()), run(file.toString()));
        // The filter is a regex on test names; only "second passes" matches "^second".
        String filtered = run(file.toString(), "--filter", "^second");
        assertTrue(filtered.contains("test finished: second passes (passed)\nsuite finished: t.bats\nlocation: second passes -> " + file + ":7\n"), filtered);
        // Splitting on the phrase and subtracting one counts its occurrences: a single start gives
        // two pieces, hence 1.
        assertEquals(1, filtered.split("test started").length - 1, filtered);
    }

    /** An unquoted name is the words up to the brace, as bats names the test. */
    @Test
    void anUnquotedNameIsItsWordsUpToTheBrace() throws Exception {
        Path file = Files.writeString(dir.resolve("unquoted.bats"), "#!/usr/bin/env bats\n\n@test unquoted name { true; }\n");
        String output = run(file.toString());
        assertTrue(output.endsWith("location: unquoted name -> " + file + ":3\n"), output);
    }

    /** The rerun action reruns only the failed tests, their names matched as they are (a name with regex characters too). */
    @Test
    void batsRerunRunsOnlyTheFailedTests() throws Exception {
        // The appended test fails and has regex metacharacters in its name, so the rerun has to
        // match names literally to pick it up.
        Path file = Files.writeString(dir.resolve("rerun.bats"), TESTS + "\n@test \"fails (too) [1]\" {\n  false\n}\n");
        String output = run("--rerun-failed", file.toString());
        // Only the text after the rerun header counts, so the first full run's starts are left
        // out.
        String rerun = output.substring(output.indexOf("rerun: rerun.bats\n"));
        // Two starts means exactly the two failing tests were rerun; passing and skipped ones were
        // not.
        assertEquals(2, rerun.split("test started").length - 1, output);
        assertTrue(rerun.contains("test failed: fails here") && rerun.contains("test failed: fails (too) [1]"), output);
    }

    /**
     * The registered producer makes, from a @test, a configuration that runs only that test; from elsewhere, the file's
     * tests. After a run the markers show each test's state, and the file's.
     */
    @Test
    void producerRunsTheTestAtTheMarker() throws Exception {
        // TESTS ends with a newline and is followed by "\n", so offset TESTS.length() + 1 is the
        // '@' of the appended @test.
        Path file = Files.writeString(dir.resolve("marker.bats"), TESTS + "\n@test \"x (1)\" {\n  true\n}\n");
        var psi = RunJob.psiFile(host, host.file(file.toString()));
        // Offset + 2 lands inside that @test's keyword, so the producer makes a configuration for
        // that single test, named "x (1)".
        BatsRunConfiguration test = (BatsRunConfiguration) RunJob.produce(psi.findElementAt(TESTS.length() + 2));
        assertEquals("x (1)", test.getName());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A result of 0 means the single passing test ran.
        assertEquals(0, BatsJob.execute(test, test.getProject(), false, new PrintStream(bytes, true, StandardCharsets.UTF_8)));
        assertEquals(1, bytes.toString().split("test started").length - 1, bytes.toString());
        // Offset 0 is in the shebang, outside every test, so the configuration is named after the
        // file and covers all its tests.
        assertEquals("marker.bats", RunJob.produce(psi.findElementAt(0)).getName());
        BatsRunConfiguration all = (BatsRunConfiguration) RunJob.produce(psi.findElementAt(0));
        // Output is thrown away; this run exists only to record results for the markers read next.
        BatsJob.execute(all, all.getProject(), false, new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
        List<String> markers = RunMarkersJob.markers(host, host.file(file.toString()));
        assertTrue(markers.containsAll(List.of("line 1: Run Test (last run failed)", "line 3: Run Test (last run passed)",
                "line 11: Run Test (last run failed)")), "each marker shows its test's last run: " + markers);
    }

    /** The settings editor shows each of the configuration's options and applies them back to a new configuration unchanged. */
    @Test
    void settingsEditorKeepsTheOptions() throws Exception {
        // Every option is set to a non-default value, so an option the editor dropped would show
        // up as a difference.
        BatsRunConfiguration configuration = (BatsRunConfiguration) BatsRunConfigurationType.factory().createTemplateConfiguration(host.project.getProject());
        BatsRunConfigurationOptions options = configuration.getOptions();
        options.setTestDataPath("/t/a.bats");
        options.setTestNamesPattern("^x");
        // A mutable copy, since List.of would be immutable.
        options.setFilterTags(new ArrayList<>(List.of("fast", "!slow")));
        options.setRecursiveTests(false);
        options.setParallelTests(3);
        options.setTraceCommands(true);
        options.setInterpreterPath("/usr/bin/bats");
        options.setWorkingDirectory("/t");
        // The value contains '=', so it has to survive the round trip unsplit.
        options.getEnvMap().put("A", "1=2");
        configuration.setEnvFilePaths(List.of("/t/.env"));
        SettingsEditor<BatsRunConfiguration> editor = configuration.getConfigurationEditor();
        // resetFrom fills the editor from the configuration; applyTo writes the editor into a
        // fresh template, and the two stored forms must then be equal.
        editor.resetFrom(configuration);
        BatsRunConfiguration applied = (BatsRunConfiguration) BatsRunConfigurationType.factory().createTemplateConfiguration(host.project.getProject());
        editor.applyTo(applied);
        assertEquals(RunConfigJob.stored(configuration), RunConfigJob.stored(applied));
    }

    /** The tests see the .env files' variables, with the configuration's own over them. */
    @Test
    void batsTestsGetTheEnvironment() throws Exception {
        // The check passes only if $A$B is "13".
        Path file = Files.writeString(dir.resolve("env.bats"), "@test \"env\" {\n  [ \"$A$B\" = 13 ]\n}\n");
        BatsRunConfiguration configuration = (BatsRunConfiguration) BatsRunConfigurationType.factory().createTemplateConfiguration(host.project.getProject());
        configuration.getOptions().setTestDataPath(file.toString());
        configuration.setEnvFilePaths(List.of(Files.writeString(dir.resolve("vars.env"), "A=1\nB=2\n").toString()));
        // The env file gives A=1 and B=2, and the configuration's own B=3 wins, so $A$B is "13";
        // if the file won instead it would be "12" and the bats test would fail.
        configuration.getOptions().getEnvMap().put("B", "3");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A non-zero result means the check inside the bats file failed; the captured output is
        // shown as the assertion message.
        assertEquals(0, BatsJob.execute(configuration, configuration.getProject(), false, new PrintStream(bytes, true, StandardCharsets.UTF_8)), bytes.toString());
    }

    /** A file bats can't load gives the runner's error as a failed test, without a throw; a missing file is the configuration's error. */
    @Test
    void batsErrorsAreReported() throws Exception {
        // The brace is never closed, so bats cannot load the file.
        Path file = Files.writeString(dir.resolve("bad.bats"), "@test \"x\" {\n");
        String output = run(file.toString());
        assertTrue(output.contains("test failed: setup_file failed: " + file + ": line 4: syntax error"), output);
        assertTrue(output.contains("location: setup_file failed -> " + file + ":1"), output);
        // none.bats is never written, so the run reports a configuration error after its
        // configuration line.
        assertTrue(run(dir.resolve("none.bats").toString()).startsWith("configuration: none.bats\nerror: "));
    }

    /** Moving or renaming the tests' file or folder updates the configuration through its listener; other files have none. */
    @Test
    void testPathFollowsMoves() throws Exception {
        Path old = Files.writeString(dir.resolve("old.bats"), TESTS);
        Path renamed = Files.writeString(dir.resolve("renamed.bats"), TESTS);
        BatsRunConfiguration configuration = (BatsRunConfiguration) BatsRunConfigurationType.factory().createTemplateConfiguration(host.project.getProject());
        configuration.getOptions().setTestDataPath(old.toString());
        // A listener exists because the configuration's path is old.bats; the renamed file's PSI
        // is given to it as the element after the rename.
        configuration.getRefactoringElementListener(RunJob.psiFile(host, host.file(old.toString())))
                .elementRenamed(RunJob.psiFile(host, host.file(renamed.toString())));
        assertEquals(renamed.toString(), configuration.getOptions().getTestDataPath());
        // x.bats is not the configuration's path, so it gets no listener.
        assertNull(configuration.getRefactoringElementListener(RunJob.psiFile(host, host.file(Files.writeString(dir.resolve("x.bats"), "").toString()))));

        var psiManager = com.intellij.psi.PsiManager.getInstance(host.project.getProject());
        Path folder = Files.createDirectories(dir.resolve("suite"));
        Path moved = Files.createDirectories(dir.resolve("moved"));
        // The path is now a folder, so the same mechanism is checked for a directory being moved.
        configuration.getOptions().setTestDataPath(folder.toString());
        configuration.getRefactoringElementListener(psiManager.findDirectory(host.file(folder.toString())))
                .elementMoved(psiManager.findDirectory(host.file(moved.toString())));
        assertEquals(moved.toString(), configuration.getOptions().getTestDataPath());
    }

    /** The registered test finder leads from a Bats file to the script of its name beside it; it and the sources filter tell tests from code. */
    @Test
    void testFinderLeadsFromTestsToTheirScript() throws Exception {
        Path tests = Files.writeString(dir.resolve("tool.bats"), TESTS);
        Path script = Files.writeString(dir.resolve("tool.sh"), "echo\n");
        // This takes the first registered test finder and expects it to be the plugin's.
        TestFinder finder = (TestFinder) ExtensionPointName.create("com.intellij.testFinder").getExtensionList().get(0);
        PsiFile testFile = RunJob.psiFile(host, host.file(tests.toString()));
        assertEquals(List.of(script.toString()), finder.findClassesForTest(testFile).stream().map(e -> ((PsiFile) e).getVirtualFile().getPath()).toList());
        // A function definition inside a Bats file counts as a test too, not just the file itself.
        assertTrue(finder.isTest(testFile) && finder.isTest(PsiTreeUtil.findChildOfType(testFile, FunctionDefinition.class)));
        assertFalse(finder.isTest(RunJob.psiFile(host, host.file(script.toString()))));
        TestSourcesFilter filter = (TestSourcesFilter) ExtensionPointName.create("com.intellij.testSourcesFilter").getExtensionList().get(0);
        assertTrue(filter.isTestSource(host.file(tests.toString()), host.project.getProject()));
        assertFalse(filter.isTestSource(host.file(script.toString()), host.project.getProject()));
    }

    /** The events the Bats converter makes of the text, handed to it in pieces of the given size, then the end of the process. */
    private static String convert(String text, int piece, Key<?> type) {
        BatsRunConfiguration configuration = (BatsRunConfiguration) BatsRunConfigurationType.factory().createTemplateConfiguration(host.project.getProject());
        BatsTestConsoleProperties properties = new BatsTestConsoleProperties(configuration.getProject(), DefaultRunExecutor.getRunExecutorInstance(),
                configuration, new BatsRunSettings("", ""));
        // A real converter, fed into a bare processor that only records events.
        OutputToGeneralTestEventsConverter converter = properties.createTestEventsConverter("Bats", properties);
        GeneralTestEventsProcessor processor = new GeneralTestEventsProcessor();
        converter.setProcessor(processor);
        for (int i = 0; i < text.length(); i += piece) converter.process(text.substring(i, Math.min(text.length(), i + piece)), type);
        // Ending the process with exit code 1 is what closes the last failure ("slow"), whose
        // trace has no line after it.
        converter.flushBufferOnProcessTermination(1);
        // Events are joined with a trailing newline, so no events at all gives "\n".
        return processor.getEvents().stream().map(BatsJob::describe).collect(Collectors.joining("\n", "", "\n"));
    }

    /** Each kind of line of bats' stream, cut anywhere: suites one after another, a failure's trace through a helper,
     *  a skip without reason, a timeout, and the failure that the end of the output closes. */
    @Test
    void converterTurnsEachKindOfLineIntoEvents() {
        // Two suites, a failure whose trace passes through a helper file, a skip with no reason,
        // and a timeout followed by a stray "# Terminated" line.
        String stream = """
                1..3
                suite /d/a.bats
                begin 1 calls helper
                not ok 1 calls helper
                # (from function `helper_fail' in file d/helper.bash, line 2,
                #  in test file d/a.bats, line 3)
                #   `helper_fail' failed
                begin 2 bare skip
                ok 2 bare skip # skip
                suite /d/b.bats
                begin 3 slow
                not ok 3 slow # timeout after 1s
                # (in test file d/b.bats, line 2)
                #   `sleep 3' failed due to timeout
                # Terminated""";
        // A failure's message lines are joined with " | ", and its "(…)" location lines come after
        // "at". The bare skip has an empty reason, hence the trailing space written as \s.
        assertEquals("""
                suite started: a.bats  bats:///d/a.bats
                test started: calls helper  bats:///d/a.bats::calls helper
                test failed: calls helper: `helper_fail' failed  at (from function `helper_fail' in file d/helper.bash, line 2, |  in test file d/a.bats, line 3)
                test finished: calls helper
                test started: bare skip  bats:///d/a.bats::bare skip
                test ignored: bare skip:\s
                test finished: bare skip
                suite finished: a.bats
                suite started: b.bats  bats:///d/b.bats
                test started: slow  bats:///d/b.bats::slow
                test failed: slow: `sleep 3' failed due to timeout | Terminated  at (in test file d/b.bats, line 2)
                test finished: slow
                suite finished: b.bats
                """, convert(stream, 7, ProcessOutputTypes.STDOUT));
    }

    /** Error output is no event. */
    @Test
    void converterSkipsErrorOutput() {
        // The same text as error output gives "\n", meaning the processor recorded no events.
        assertEquals("\n", convert("suite /x.bats\nok 1 x\n", 100, ProcessOutputTypes.STDERR));
    }
}
