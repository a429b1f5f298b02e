/*
 * Checks the quick documentation job on shell scripts written into a temporary directory, with one
 * launcher started once and shared by every test. Each test puts the caret at an offset, runs the
 * job there and inspects the text it returns. A function or variable gives its name in bold with
 * the comment above it, a builtin gives the shell's help text, and anything else gives the exact
 * string "no documentation".
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The quick documentation job through what plugin.xml registers. */
class DocTest {
    /**
     * Markers passed to doc() are picked so that their first occurrence lands on the wanted spot:
     * "greet\n" skips the definition "greet() {" and hits the call on the last line, and "/\n"
     * hits the argument of ls.
     */
    static final String MAIN = "#!/bin/bash\n# Greets\n# the world\ngreet() {\n  echo \"hi $1\"\n}\n# The count\nX=1\necho $X\nls /\nec\ngreet\n";
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
        Files.writeString(dir.resolve("main.sh"), MAIN);
    }

    /**
     * Uses the first occurrence of the marker in MAIN as the caret offset; a marker that is not in
     * MAIN would pass -1.
     */
    static String doc(String at) {
        return DocJob.run(host, host.file(dir.resolve("main.sh").toString()), MAIN.indexOf(at));
    }

    @Test
    void aFunctionShowsItsNameAndTheCommentAboveIt() {
        String doc = doc("greet\n");
        assertTrue(doc.contains("<b>greet</b>") && doc.contains("Greets") && doc.contains("the world"), doc);
        assertTrue(!doc.contains("/bin/bash"), "the shebang line above the comment is none of it: " + doc);
    }

    @Test
    void anIndentedFunctionShowsTheCommentAboveIt() throws Exception { // the line feed and the indent are two blanks
        Files.writeString(dir.resolve("if.sh"), "if true; then\n  # Inner\n  f() { :; }\nfi\nf\n");
        String doc = DocJob.run(host, host.file(dir.resolve("if.sh").toString()), 40);
        assertTrue(doc.contains("<b>f</b>") && doc.contains("Inner"), doc);
    }

    @Test
    void aVariableShowsItsNameValueAndComment() {
        String doc = doc("X\nls");
        assertTrue(doc.contains("<b>X</b>ShellDocumentation#248001") && doc.contains("The count"), doc);
        assertEquals(doc, doc("=1"), "the caret on an assignment's = documents its variable");
    }

    @Test
    void aBuiltinsHelpComesFromTheShell() {
        String doc = doc("echo $X");
        assertTrue(doc.startsWith("<pre>echo: echo [-neE] [arg ...]\n"), doc);
    }

    @Test
    void aZshExpansionFlagLooksForItsPageWithoutAThrow() throws Exception { // no pages; the emptied replacements change nothing
        Files.writeString(dir.resolve("flag.zsh"), "echo ${(U)x}\n");
        // Offset 8 is the U inside the (U) flag.
        assertEquals("no documentation", DocJob.run(host, host.file(dir.resolve("flag.zsh").toString()), 8));
    }

    @Test
    void aCommandTheShellHasNoHelpForAndAnArgumentHaveNone() {
        assertEquals("no documentation", doc("ec\n"));
        assertEquals("no documentation", doc("/\n"));
    }
}
