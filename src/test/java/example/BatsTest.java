package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Bats job through plugin.xml as the launcher sets it up: bats' output as test events, and where each test is. */
class BatsTest {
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
        String filtered = run(file.toString(), "--filter", "^second");
        assertTrue(filtered.contains("test finished: second passes (passed)\nsuite finished: t.bats\nlocation: second passes -> " + file + ":7\n"), filtered);
        assertEquals(1, filtered.split("test started").length - 1, filtered);
    }

    /** A file bats can't load gives the runner's error as a failed test, without a throw; a missing file is the configuration's error. */
    @Test
    void batsErrorsAreReported() throws Exception {
        Path file = Files.writeString(dir.resolve("bad.bats"), "@test \"x\" {\n");
        String output = run(file.toString());
        assertTrue(output.contains("test failed: setup_file failed: " + file + ": line 4: syntax error"), output);
        assertTrue(output.contains("location: setup_file failed -> " + file + ":1"), output);
        assertTrue(run(dir.resolve("none.bats").toString()).startsWith("configuration: none.bats\nerror: "));
    }
}
