/*
 * Runs the inspections, suppressors and annotators over scripts and compares the problems found.
 * Each problem is rendered as a range, a severity, a tool name, a message and any fix or action.
 * The inspect helper writes each script into a fresh project folder, parses it through the shared
 * launcher and returns the problems as strings; from then keeps one tool's problems. Other tests
 * apply the fix job at an offset and compare the rewritten text, or change a settings singleton
 * and reset it in a finally block. Shellcheck findings appear only when the shellcheck executable
 * can be found.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.intellij.codeInspection.GlobalInspectionTool;
import com.intellij.codeInspection.InspectionSuppressor;
import com.intellij.lang.LanguageExtension;

import pro.drabeno.BashFile;
import pro.drabeno.BashLanguage;
import pro.drabeno.DrabeNoSettings;
import pro.drabeno.DrabeNoSettings2;
import pro.drabeno.ShellDialect2;

/** Runs the inspections, suppressors and annotators that plugin.xml registers, as the launcher's inspect and fix jobs do. */
class InspectTest {
    static Launcher host;
    /**
     * Not static, so each test method gets a folder of its own.
     */
    @TempDir Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    private List<String> inspect(String name, String text) throws Exception {
        // each file in a project folder of its own: the core's directory lists its children once
        Path file = Files.writeString(Files.createTempDirectory(dir, "project").resolve(name), text);
        return InspectJob.inspect(ResolveJob.psiFile(host, host.file(file.toString()))).stream().map(Object::toString).toList();
    }

    /**
     * The space before the name and the colon after it stop FunctionName from also picking up
     * EmptyFunctionName's problems.
     */
    private static List<String> from(List<String> problems, String tool) {
        return problems.stream().filter(p -> p.contains(" " + tool + ": ")).toList();
    }

    @Test
    void inspectFindsAFunctionWithoutParentheses() throws Exception {
        List<String> problems = from(inspect("f.sh", "#!/bin/bash\nfunction MyFunc {\n  :\n}\n"), "FunctionDefinition");
        // "#!/bin/bash\n" is 12 characters and "function " is 9 more, so the name MyFunc is
        // [21,27).
        assertEquals(List.of("[21,27) GENERIC_ERROR_OR_WARNING FunctionDefinition: \"!!\" fix: FunctionNameQuickFix"), problems);
    }

    @Test
    void functionDefinitionIsQuietWithParenthesesAndWantsThemInZshToo() throws Exception {
        assertEquals(List.of(), from(inspect("g.sh", "f() { :; }\nfunction g() { :; }\n"), "FunctionDefinition"));
        // In the .zsh file, a function without parentheses is reported as well.
        assertEquals(1, from(inspect("g.zsh", "function g { :; }\n"), "FunctionDefinition").size());
    }

    @Test
    void suppressionCommentSilencesOnlyItsInspection() throws Exception {
        String text = "# noinspection FunctionDefinition\nfunction a {\n  :\n}\n# noinspection Other\nfunction b { :; }\n";
        List<String> problems = from(inspect("s.sh", text), "FunctionDefinition");
        assertEquals(1, problems.size());
        // The first function is silenced. The second sits at 83 (34 + 13 + 4 + 2 + 21 characters
        // of earlier lines, plus "function ") and is reported, because its comment names another
        // inspection.
        assertTrue(problems.get(0).startsWith("[83,84) "), problems.get(0));
    }

    @Test
    void aSuppressionLineAmongOtherCommentLinesSilences() throws Exception { // consecutive comment lines are one comment
        String text = "# says hi\n# noinspection FunctionDefinition\nfunction a { :; }\n# noinspection FunctionDefinition\n# says bye\nfunction b { :; }\n";
        // Neither function is reported, whether the suppression line comes first or second in its
        // comment block.
        assertEquals(List.of(), from(inspect("c.sh", text), "FunctionDefinition"));
    }

    @Test
    void annotatorMarksEachVariableByWhatItResolvesTo() throws Exception {
        String text = "G=1\necho \"$1\" $G $U\nf() {\n  local L=2\n  echo $L $H\n}\nH=3\n";
        // "$1" at [10,12) is special and G at [14,16) is global. U at [17,19) is defined nowhere
        // and keeps the plain key. The local L at [45,47) is marked "enforced", and H at [48,50)
        // is global even though it is assigned only after the function.
        assertEquals(List.of("[10,12) INFORMATION ShellAnnotator:  attributes: BashTextAttributes.SPECIAL_VARIABLE",
                "[14,16) INFORMATION ShellAnnotator:  attributes: BashTextAttributes.GLOBAL_VARIABLE",
                "[17,19) INFORMATION ShellAnnotator:  attributes: BashTextAttributes.VARIABLE",
                "[45,47) INFORMATION ShellAnnotator:  attributes: enforced",
                "[48,50) INFORMATION ShellAnnotator:  attributes: BashTextAttributes.GLOBAL_VARIABLE"),
                from(inspect("v.sh", text), "ShellAnnotator"));
        assertEquals(List.of(), from(inspect("w.sh", "echo a\n"), "ShellAnnotator"));
    }

    @Test
    void unusedVariableIsFoundOnTheReferenceGraph() throws Exception {
        // y's use links to its first and its closest definition: neither is unused; n is used in arithmetic, t by `export`
        String text = "g=0\nf() {\n  local x=1\n  local y=2\n  y=5\n  local _p=3\n  echo \"$y\"\n  # noinspection Bash\n  local s=4\n"
                + "  local n=0\n  (( n++ ))\n  local t=1\n  export t\n}\n";
        // The one report is x at [18,21), after 4 characters of "g=0\n", 6 of "f() {\n" and 8 of "
        // local "; neither _p nor the suppressed s is reported.
        assertEquals(List.of("[18,21) LIKE_UNUSED_SYMBOL Bash: \"!!\""), from(inspect("u.sh", text), "Bash"));
    }

    @Test
    void aFunctionWhoseNameTheParserDoesNotGiveGetsNoGraphNode() throws Exception {
        // after `case … esac` the lexer keeps its pattern state (README "Lexer, parser and highlighting"): the function has no name
        assertEquals(List.of("[14,17) LIKE_UNUSED_SYMBOL Bash: \"!!\""),
                from(inspect("c.sh", "f() {\n  local y=1\n  case a in a) ;; esac\n}\nf() { :; }\n"), "Bash"));
    }

    @Test
    void unusedVariableIsFoundInTheFileAloneByTheSharedLocalTool() throws Exception {
        // Only the local x at [14,17) is reported: z is read by echo, and s is suppressed.
        Path file = Files.writeString(dir.resolve("l.sh"), "f() {\n  local x=1\n  y=2\n  local z=3\n  echo $z\n  # noinspection Bash\n  local s=4\n}\n");
        // The global inspection registered for the Bash language, looked up through its extension
        // point by name.
        GlobalInspectionTool bash = new LanguageExtension<GlobalInspectionTool>("com.intellij.globalInspection").forLanguage(BashLanguage.INSTANCE);
        List<InspectionSuppressor> suppressors = new LanguageExtension<InspectionSuppressor>("com.intellij.lang.inspectionSuppressor").allForLanguage(BashLanguage.INSTANCE);
        List<String> problems = InspectJob.inspect(ResolveJob.psiFile(host, host.file(file.toString())), bash.getSharedLocalInspectionTool(), suppressors)
                .stream().map(Object::toString).toList();
        assertEquals(List.of("[14,17) LIKE_UNUSED_SYMBOL Bash: \"!!\""), problems);
    }

    @Test
    void fixAddsTheParentheses() throws Exception {
        Path file = Files.writeString(dir.resolve("fix.sh"), "function MyFunc {\n  :\n}\n");
        // Offset 10 falls inside MyFunc, which spans 9 to 15, and the fix adds `()` after the
        // name.
        assertEquals("function MyFunc() {\n  :\n}\n", InspectJob.fix(ResolveJob.psiFile(host, host.file(file.toString())), 10, 1));
    }

    @Test
    void functionNameFindsUpperCaseOnlyWhereNotSuppressed() throws Exception {
        String text = "ok_f() { :; }\nBad() { :; }\n# noinspection FunctionName\nAlso() { :; }\n";
        // Only Bad at [14,17), after the 14 characters of the first line, is reported: ok_f is
        // lower case, and Also is suppressed.
        assertEquals(List.of("[14,17) GENERIC_ERROR_OR_WARNING FunctionName: \"!!\" fix: FunctionNameQuickFix"),
                from(inspect("n.sh", text), "FunctionName"));
    }

    @Test
    void emptyFunctionNameFindsAFunctionWithoutACommentRightAbove() throws Exception {
        String text = "# says hi\nhi() { :; }\n\nbare() { :; }\n# noinspection EmptyFunctionName\n\nquiet() { :; }\n";
        // hi has a comment directly above it, and quiet is silenced even with a blank line after
        // the suppression; only bare at [23,27) remains.
        assertEquals(List.of("[23,27) GENERIC_ERROR_OR_WARNING EmptyFunctionName: \"!!\" fix: EmptyFunctionNameQuickFix"),
                from(inspect("c.sh", text), "EmptyFunctionName"));
        Path file = Files.writeString(dir.resolve("cfix.sh"), "# outer\nf() {\n  g() { :; }\n}\n");
        // Offset 16 is the g of the nested function, after "# outer\n" (8), "f() {\n" (6) and two
        // spaces.
        String fixed = InspectJob.fix(ResolveJob.psiFile(host, host.file(file.toString())), 16, 1);
        // The added comment carries the function's name and its indentation.
        assertEquals("# outer\nf() {\n  # g\n  g() { :; }\n}\n", fixed);
        assertEquals(List.of(), from(inspect("cfix.sh", fixed), "EmptyFunctionName"));
    }

    @Test
    void aShellcheckDirectiveCommentSetsTheFilesShell() throws Exception {
        Path file = Files.writeString(dir.resolve("directive.sh"), "# shellcheck shell=sh disable=SC2086\necho $1\n");
        // The directive sets the dialect to POSIX sh even though the file ends in .sh.
        assertEquals(ShellDialect2.PosixSh, ((BashFile) host.parse(host.file(file.toString()))).getShell());
        Path below = Files.writeString(dir.resolve("directive2.sh"), "#!/bin/bash\n# shellcheck shell=sh\necho $1\n");
        // It also works on a line below the shebang, where it overrides /bin/bash.
        assertEquals(ShellDialect2.PosixSh, ((BashFile) host.parse(host.file(below.toString()))).getShell());
    }

    @Test
    void functionNameFixLowersTheNameOnceItHasParentheses() throws Exception {
        Path file = Files.writeString(dir.resolve("nfix.sh"), "function MyFunc() {\n  :\n}\n");
        // The parentheses are already there, so the fix at the same offset lowers the name
        // instead.
        assertEquals("function myfunc() {\n  :\n}\n", InspectJob.fix(ResolveJob.psiFile(host, host.file(file.toString())), 10, 1));
        Path bats = Files.writeString(dir.resolve("nfix.bats"), "@test \"My Test\" {\n  true\n}\n");
        // In a .bats file, the fix leaves the @test block's text unchanged.
        assertEquals("@test \"My Test\" {\n  true\n}\n", InspectJob.fix(ResolveJob.psiFile(host, host.file(bats.toString())), 8, 2));
    }

    @Test
    void shellcheckFindingsComeBackWithCodeAndRange() throws Exception {
        List<String> problems = from(inspect("u.sh", "#!/bin/bash\nx='a b'\n\tls $x\n"), "ShellcheckAnnotator");
        // "#!/bin/bash\n" (12), "x='a b'\n" (8) and "\tls " (4) put $x at [24,26).
        assertEquals(List.of("[24,26) WEAK_WARNING ShellcheckAnnotator: \"SC2086: Double quote to prevent globbing and word splitting.\" group: SC2086 action: ProjectSuppressAction"), problems);
        // The emoji takes two UTF-16 units, so $1 lands at [10,12) in editor offsets.
        assertEquals(List.of("[10,12) WEAK_WARNING ShellcheckAnnotator: \"SC2086: Double quote to prevent globbing and word splitting.\" group: SC2086 action: ProjectSuppressAction"),
                from(inspect("emoji.sh", "echo \"\uD83D\uDE00\" $1\n"), "ShellcheckAnnotator")); // json1 counts code points
    }

    @Test
    void shellcheckChecksTheShellThePluginFinds() throws Exception {
        // no shebang: checked as Bash, the .sh file's dialect, so no "unknown shell" error
        assertEquals(List.of("[3,5) WEAK_WARNING ShellcheckAnnotator: \"SC2086: Double quote to prevent globbing and word splitting.\" group: SC2086 action: ProjectSuppressAction"),
                from(inspect("noshebang.sh", "ls $1\n"), "ShellcheckAnnotator"));
        assertTrue(from(inspect("posix.sh", "#!/bin/sh\n[[ -n $1 ]]\n"), "ShellcheckAnnotator").get(0).contains("SC3010"));
        // A zsh file gets no shellcheck findings.
        assertEquals(List.of(), from(inspect("z.zsh", "ls $1\n"), "ShellcheckAnnotator"));
    }

    @Test
    void syntaxErrorsShowInBashAndInZshOnlyWhenTheSettingSaysSo() throws Exception {
        String text = "if true; then\n  echo (\nfi\n";
        // "if true; then\n" (14) plus "  echo " (7) puts the `(` at [21,22).
        assertEquals(List.of("[21,22) ERROR syntax: \"Unexpected '('\""), from(inspect("e.sh", text), "syntax"));
        assertEquals(List.of(), from(inspect("e.zsh", text), "syntax"));
        // The settings object is shared by the whole class, so the finally block turns the setting
        // off again.
        DrabeNoSettings.Companion.getInstance().highlightShellErrors = true;
        try {
            assertEquals(1, from(inspect("e2.zsh", text), "syntax").size());
        } finally {
            DrabeNoSettings.Companion.getInstance().highlightShellErrors = false;
        }
    }

    @Test
    void shellcheckRunsFromTheSettingsPath() throws Exception {
        // The path leads to no file: shellcheck reports nothing, while the other inspections still
        // run.
        DrabeNoSettings2.Companion.getInstance().shellcheckPath = dir.resolve("no-shellcheck").toString();
        try {
            List<String> problems = inspect("p.sh", "#!/bin/bash\nfunction f {\n  ls $1\n}\n");
            assertEquals(List.of(), from(problems, "ShellcheckAnnotator"));
            assertEquals(1, from(problems, "FunctionDefinition").size());
        } finally {
            DrabeNoSettings2.Companion.getInstance().shellcheckPath = null;
        }
    }

    @Test
    void withoutShellcheckTheJobStillRuns() throws Exception {
        Path file = Files.writeString(dir.resolve("n.sh"), "#!/bin/bash\nfunction f {\n  ls $1\n}\n");
        // Runs the launcher's inspect job in a new JVM with this test's class path. It uses the
        // absolute java path, so PATH is not needed to start it.
        ProcessBuilder launcher = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "example.Launcher", "inspect", file.toString());
        // PATH holds only the empty temporary folder, so shellcheck cannot be found.
        launcher.environment().put("PATH", dir.toString());
        // Error output is merged into the captured text, so the "not found" notice is read along
        // with the rest.
        Process process = launcher.redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code 0 is required, and the whole output serves as the failure message.
        assertEquals(0, process.waitFor(), out);
        assertTrue(out.contains("FunctionDefinition: "), out);
        assertTrue(out.contains("shellcheck is not found"), out);
        assertFalse(out.contains("SC2086"), out);
    }
}
