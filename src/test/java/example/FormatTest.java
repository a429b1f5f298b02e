/*
 * Runs the formatting job on shell scripts written to a temporary folder and compares its output
 * with the expected text, covering indentation, spacing, case branches, settings and the external
 * shfmt path. Each helper call writes the text to a file, loads it through the shared launcher and
 * passes along any "KEY=value" setting strings and a flag that selects the google style. Several
 * tests format their own output a second time and expect it back unchanged, so the formatter must
 * be idempotent. The launcher is started once and reused by every test, so a setting must not
 * outlast its call.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Formats scripts through the formatter that plugin.xml registers, as the launcher's format job does. */
class FormatTest {
    static Launcher host;
    /**
     * Static, so every test writes into one folder, and a later call with the same name overwrites
     * the earlier file.
     */
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    private String format(String text, boolean google, String... sets) throws Exception {
        // The name ends in .sh, so the Bash dialect comes from the extension; tests that pass a
        // .zsh name check the other dialect.
        return format("script.sh", text, google, sets);
    }

    private String format(String name, String text, boolean google, String... sets) throws Exception {
        Path file = Files.writeString(dir.resolve(name), text);
        return FormatJob.format(host, host.file(file.toString()), google, List.of(sets));
    }

    /**
     * Ragged indentation, nested functions, an if/elif/else, a loop inside a loop, a pipeline that
     * goes on after a trailing pipe, and a here-document whose body must not be touched.
     */
    private static final String SCRIPT = """
            #!/bin/bash
            outer() {
            echo start
               inner()  {
                 if [ -n "$1" ]; then
                       for x in a b; do
                  echo $x | grep a |
                  wc -l
                       done
                 elif true
                 then
                 while read l; do echo "$l"; done
                 else
                      echo none
                 fi
               }
            cat <<EOT
               body   kept
              as is
            EOT
            }
            """;

    /**
     * Each level is four spaces, and the line after the trailing pipe gets one extra level (echo
     * at 12, wc at 16). The here-document body and its EOT terminator keep their columns, and
     * `then` stays on its own line after `elif true`.
     */
    private static final String FORMATTED = """
            #!/bin/bash
            outer() {
                echo start
                inner() {
                    if [ -n "$1" ]; then
                        for x in a b; do
                            echo $x | grep a |
                                wc -l
                        done
                    elif true
                    then
                        while read l; do echo "$l"; done
                    else
                        echo none
                    fi
                }
                cat <<EOT
               body   kept
              as is
            EOT
            }
            """;

    @Test
    void formatJobIndentsNestedBodiesAndKeepsTheHereDocument() throws Exception {
        String formatted = format(SCRIPT, false);
        assertEquals(FORMATTED, formatted);
        // Formatting the formatted text again must give it back unchanged.
        assertEquals(formatted, format(formatted, false));
    }

    private static final String CASE = """
            case "$1" in
            a) echo a;;
            b|c)
            echo bc
            ;;
            esac
            """;

    @Test
    void caseBranchesFollowTheCaseIndentSettingAndZshFormatsAsBash() throws Exception {
        // By default the branches stay at the column of `case`, and `echo a;;` gains one space
        // before the `;;`.
        assertEquals("""
                case "$1" in
                a) echo a ;;
                b|c)
                    echo bc
                    ;;
                esac
                """, format(CASE, false));
        String indented = format(CASE, false, "SWITCH_CASES_INDENTED=true");
        assertEquals("""
                case "$1" in
                    a) echo a ;;
                    b|c)
                        echo bc
                        ;;
                esac
                """, indented);
        assertEquals(indented, format(indented, false, "SWITCH_CASES_INDENTED=true"));
        assertEquals("f() {\n    echo zsh\n}\n", format("script.zsh", "f() {\necho zsh\n}\n", false));
        // The zsh-only forms foreach … end, repeat … do … done and if with braces each get their
        // body indented by four.
        assertEquals("foreach x (a b)\n    echo $x\nend\nrepeat 2 do\n    echo r\ndone\nif [[ -n $x ]] {\n    echo\n} else {\n    echo\n}\n",
                format("script.zsh", "foreach x (a b)\necho $x\nend\nrepeat 2 do\necho r\ndone\nif [[ -n $x ]] {\necho\n} else {\necho\n}\n", false));
    }

    @Test
    void googleStyleIndentsByTwoAndIndentsCaseBranches() throws Exception {
        // With the google flag on, each level is two spaces and case branches are indented without
        // SWITCH_CASES_INDENTED.
        assertEquals("""
                f() {
                  case $x in
                    a)
                      echo a
                      ;;
                  esac
                }
                """, format("f() {\ncase $x in\na)\necho a\n;;\nesac\n}\n", true));
    }

    @Test
    void spacingRulesPerConstruct() throws Exception {
        // Runs of spaces collapse, `f   ( )   {` becomes `f() {`, the space before `;` goes, one
        // space stays before a trailing `#`, pipes gain spaces while `|&` is kept, a subshell
        // loses its padding, and array elements go one level in.
        assertEquals("""
                f() {
                    true
                }
                if true; then echo a; fi
                a && b || c
                for i in 1 2; do echo; done
                echo x # note
                echo y
                x=(
                    a b
                    c
                )
                a | b |& c
                ! d
                (e; f)
                until false; do
                    g
                done
                """, format("""
                f   ( )   {
                true
                }
                if   true  ; then echo a  ; fi
                a  &&   b   ||  c
                for   i   in   1 2; do echo  ; done
                echo x   # note
                  echo y
                x=(
                a b
                  c
                )
                a|b |&  c
                !   d
                (  e;f  )
                until false; do
                g
                done
                """, false));
    }

    @Test
    void theWhitespaceInAQuotedStringStays() throws Exception {
        // The newline and the two tabs belong to the quoted string, so only the line that opens it
        // is reindented.
        assertEquals("f() {\n    echo \"\n\t\tx\"\n}\n", format("f() {\necho \"\n\t\tx\"\n}\n", false));
    }

    @Test
    void setsIndentSizeAndKeepsBlankLinesUpToTheSetting() throws Exception {
        // The three blank lines between a and b shrink to the one that KEEP_BLANK_LINES_IN_CODE=1
        // allows.
        assertEquals("f() {\n  a\n\n  b\n}\n",
                format("f() {\na\n\n\n\nb\n}\n", false, "INDENT_SIZE=2", "KEEP_BLANK_LINES_IN_CODE=1"));
        assertEquals("f() {\n\tif a; then\n\t\tb\n\tfi\n}\n", format("f() {\nif a; then\nb\nfi\n}\n", false, "USE_TAB_CHARACTER=true"));
        // The result is not checked. The call only gives INDENT_SIZE two values in one run, so
        // that the next call can show the default of four comes back.
        format("f() {\na\n}\n", false, "INDENT_SIZE=2", "INDENT_SIZE=3");
        assertEquals("f() {\n    a\n}\n", format("f() {\na\n}\n", false), "a setting given twice is restored to its own value");
    }

    @Test
    void pipelinesWrapBySettingAndLineFeedsThatEndCommandsStay() throws Exception {
        String pipeline = "f() {\ncat a | sort | uniq -c | head\nx &&\ny\n}\n";
        // Every pipe now ends a line, and each later segment is indented one extra level. The `&&`
        // that already ended a line leaves y at the body's level.
        assertEquals("f() {\n    cat a |\n        sort |\n        uniq -c |\n        head\n    x &&\n    y\n}\n",
                format(pipeline, false, "PIPELINE_WRAP=2"));
        // Unwrapped, the line is 33 characters (four spaces plus 29), which is over the margin of
        // 24. It breaks after `sort |` at 18 characters, and the continuation, with eight spaces,
        // is 22.
        assertEquals("f() {\n    cat a | sort |\n        uniq -c | head\n    x &&\n    y\n}\n",
                format(pipeline, false, "RIGHT_MARGIN=24"));
        assertEquals("f()\n{\n    cat a | sort | uniq -c | head\n    x &&\n    y\n}\n",
                format(pipeline, false, "FUNCTION_BRACE_NEWLINE=true"));
    }

    @Test
    void shfmtFormatsTheScriptThroughTheFormattingService() throws Exception {
        // This needs shfmt on the PATH; onPath gives the path that the shellfmtPath setting hands
        // to the formatting service.
        String shfmt = "shellfmtPath=" + FormatJob.onPath("shfmt");
        String formatted = format(SCRIPT, false, shfmt);
        // The output matches the built-in formatter's, except that shfmt joins `elif true` and
        // `then` into one line.
        assertEquals(FORMATTED.replace("elif true\n        then", "elif true; then"), formatted);
        assertEquals(formatted, format(formatted, false, shfmt));
        assertEquals("case $x in\n  a) echo a ;;\nesac\n", format("case $x in\na) echo a;;\nesac\n", true, shfmt));
    }

    @Test
    void aScriptShfmtCannotParseStaysAndItsErrorIsShownWhenTheSettingIsOn() throws Exception {
        String broken = "if true; then\n  echo (\nfi\n";
        String shfmt = "shellfmtPath=" + FormatJob.onPath("shfmt");
        PrintStream err = System.err;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        // Auto-flush is on, so anything the job prints is already in the buffer when it is read.
        System.setErr(new PrintStream(shown, true));
        try {
            // A run that fails leaves the text exactly as it was.
            assertEquals(broken, format(broken, false, shfmt));
            assertEquals("", shown.toString());
            assertEquals(broken, format(broken, false, shfmt, "shfmtShowErrors=true"));
        } finally {
            // The stream is restored before the last check, so a failure there still reports on
            // the real error stream.
            System.setErr(err);
        }
        assertTrue(shown.toString().contains("[shfmt] shfmt: <standard input>:2:"), shown::toString);
    }
}
