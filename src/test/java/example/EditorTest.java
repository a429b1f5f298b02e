/*
 * Exercises the plug-in's editor aids by writing scripts into a temporary directory and handing
 * the virtual files to the launcher's jobs, with one launcher started before all tests and shared
 * by them. The jobs print ranges and offsets into the text, so most expectations are computed from
 * SCRIPT with indexOf and move with it when SCRIPT changes. The spelling test is the exception:
 * its literal offsets must be recounted after any edit to SCRIPT. Several handlers are also looked
 * up directly as extensions and called on the parsed file.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.intellij.codeInsight.navigation.MethodNavigationOffsetProvider;
import com.intellij.codeInsight.editorActions.moveLeftRight.MoveElementLeftRightHandler;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SyntaxTraverser;

/** The editor aids that plugin.xml registers, run as the launcher's jobs run them. */
class EditorTest {
    /**
     * The text block strips the common indent, so every line starts at column 0 and the text ends
     * with a line feed after the last brace. The first "{", "(", ")" and "\n}\n" all belong to
     * greet, and the first "END" is the heredoc marker after <<; the lookups below rely on that.
     */
    static final String SCRIPT = """
            #!/bin/bash
            # TODO: tidy this up
            # second line
            greet() {
              local name="$1"
              if [ -n "$name" ]; then
                echo "hello $name"
              else
                for i in 1 2; do
                  echo 'no name' $i
                done
              fi
            }

            cat <<END
            some text
            END

            cleanup() {
              case "$1" in
                a) echo a ;;
              esac
            }
            """;
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    static VirtualFile file(String name, String text) throws Exception {
        return host.file(Files.writeString(dir.resolve(name), text).toString());
    }

    /** The range of the first occurrence of the text in the script, as the jobs print ranges. */
    static String range(String text) {
        // A text that is not found gives -1 here, so the range would then start at -1.
        int at = SCRIPT.indexOf(text);
        return "[" + at + "," + (at + text.length()) + ")";
    }

    @Test
    void commentTogglesALine() throws Exception {
        // The expected text shows that 5 picks the fifth line, the local one, and that the comment
        // sign goes in at column 0 ahead of the indent; running the job on that output must give
        // SCRIPT back, so the toggle undoes itself.
        String commented = CommentJob.run(host, file("c.sh", SCRIPT), 5);
        assertTrue(commented.contains("\n#  local name=\"$1\"\n"), commented);
        assertEquals(SCRIPT, CommentJob.run(host, file("c2.sh", commented), 5));
    }

    @Test
    void bracesPairUpNestedAndStructural() throws Exception {
        List<String> pairs = BracesJob.run(host, file("b.sh", SCRIPT));
        // "greet() " is eight characters, so open is greet's brace; the first "\n}\n" ends greet,
        // and close is one past its line feed, at the brace.
        int open = SCRIPT.indexOf("greet() {") + 8, close = SCRIPT.indexOf("\n}\n") + 1;
        assertTrue(pairs.contains("[" + open + "," + (open + 1) + ") LEFT_CURLY .. [" + close + "," + (close + 1)
                + ") RIGHT_CURLY structural"), pairs::toString);
        // The first parentheses in SCRIPT are greet's empty pair, which must appear without the
        // structural mark.
        assertTrue(pairs.contains(range("(") + " LEFT_PAREN .. " + range(")") + " RIGHT_PAREN"), pairs::toString);
        // The ) of the case pattern a) has no opener and must be listed as unmatched.
        int pattern = SCRIPT.indexOf("a)") + 1;
        assertTrue(pairs.contains("unmatched [" + pattern + "," + (pattern + 1) + ") RIGHT_PAREN"), pairs::toString);
        // The opener is the END after << and the closer is the END that starts a line, and they
        // form a structural pair.
        int end = SCRIPT.indexOf("\nEND") + 1;
        assertTrue(pairs.contains(range("END") + " HEREDOC_MARKER_TAG .. [" + end + "," + (end + 3) + ") HEREDOC_END structural"), pairs::toString);
        // In "diff <(ls a) <(ls b)" the two-character <( openers sit at 5 and 13 and their ) at 11
        // and 19; the list must hold exactly these two pairs.
        assertEquals(List.of("[5,7) INPUT_PROCESS_SUBSTITUTION .. [11,12) RIGHT_PAREN",
                "[13,15) INPUT_PROCESS_SUBSTITUTION .. [19,20) RIGHT_PAREN"),
                BracesJob.run(host, file("p.sh", "diff <(ls a) <(ls b)\n")));
    }

    @Test
    void foldsBlocksHeredocAndComments() throws Exception {
        String folds = String.join("\n", FoldJob.run(host, file("f.sh", SCRIPT)));
        // body is the first {, greet's, so the function's fold starts at the brace rather than the
        // name and ends just past the closing }, the same range as its group command.
        int body = SCRIPT.indexOf("{"), ifAt = SCRIPT.indexOf("if ["), heredoc = SCRIPT.indexOf("some text");
        // Both comment lines fold as one, up to the line feed before greet, with the first line as
        // placeholder.
        assertTrue(folds.contains("(" + SCRIPT.indexOf("# TODO") + "," + SCRIPT.indexOf("\ngreet") + ") COMMENT \"# TODO: tidy this up"), folds);
        assertTrue(folds.contains("(" + body + "," + (SCRIPT.indexOf("\n}\n") + 2) + ") FUNCTION_DEFINITION"), folds);
        assertTrue(folds.contains("(" + body + "," + (SCRIPT.indexOf("\n}\n") + 2) + ") GROUP_COMMAND"), folds);
        assertTrue(folds.contains("(" + ifAt + "," + (SCRIPT.indexOf("fi\n") + 2) + ") POSIX_IF_COMMAND"), folds);
        assertTrue(folds.contains(" FOR_COMMAND "), folds);
        // Only the heredoc's body folds, not the <<END line or the closing marker.
        assertTrue(folds.contains("(" + heredoc + "," + (heredoc + "some text".length()) + ") HEREDOC_COMMAND"), folds);
        // The case clause fold starts after the a) pattern and ends just past ;;.
        assertTrue(folds.contains("(" + (SCRIPT.indexOf("a) echo") + 2) + "," + (SCRIPT.indexOf(";;") + 2) + ") CASE_CLAUSE"), folds);
        // No fold may be collapsed by default.
        assertTrue(folds.lines().allMatch(line -> line.endsWith(" expanded")), folds);
    }

    @Test
    void structureListsTheFunctions() throws Exception {
        // Each function's range runs from its name to just past its closing }; SCRIPT ends in
        // "}\n", so length - 1 is the end of cleanup.
        assertEquals(List.of("greet " + "(" + SCRIPT.indexOf("greet") + "," + (SCRIPT.indexOf("\n}\n") + 2) + ")",
                        "cleanup (" + SCRIPT.indexOf("cleanup") + "," + (SCRIPT.length() - 1) + ")"),
                StructureJob.run(host, file("s.sh", SCRIPT)));
        // In the Bats text the first test spans 14 + 7 + 1 = 22 characters, and the second starts
        // after the line feed at 23 and takes 16; the quotes around the names are dropped.
        assertEquals(List.of("a b (0,22)", "c (23,39)"), StructureJob.run(host, file("n.bats", "@test 'a b' {\n  true\n}\n@test \"c\" { :; }\n")),
                "a Bats test by its name, unquoted");
    }

    @Test
    void nestedFunctionsAreChildren() throws Exception {
        List<String> tree = StructureJob.run(host, file("n.sh", "outer() {\n  inner() { :; }\n}\n"));
        // inner starts after "outer() {\n  " at 12 and spans 14 characters; a child is printed
        // indented by two spaces.
        assertEquals(List.of("outer (0,28)", "  inner (12,26)"), tree);
    }

    @Test
    void todoItemsOfComments() throws Exception {
        assertEquals(List.of(range("TODO: tidy this up") + " TODO: tidy this up"), TodoJob.run(host, file("t.sh", SCRIPT)));
        assertEquals(List.of(), TodoJob.run(host, file("t2.sh", "echo TODO\n")));
        assertEquals(List.of("[2,11) FIXME zsh"), TodoJob.run(host, file("t3.zsh", "# FIXME zsh\necho TODO\n")), "zsh's own indexer");
    }

    /**
     * The literal ranges are offsets into SCRIPT: "$name" in the if test begins at 86, so its name
     * runs from 87 to 91.
     */
    @Test
    void spellcheckerIsGivenTheFunctionNames() throws Exception {
        // and the names that expansions read, but for numbers (`$1`)
        assertEquals(List.of(range("greet").replace('[', '(') + " \"greet\" IdentifierTokenizer",
                "(87,91) \"name\" SpellcheckTokenizer", "(118,122) \"name\" SpellcheckTokenizer", "(174,175) \"i\" SpellcheckTokenizer",
                range("cleanup").replace('[', '(') + " \"cleanup\" IdentifierTokenizer"), SpellJob.run(host, file("sp.sh", SCRIPT)));
        // Only the name inside ${...} is given, from 7 to 11, without the $ and the braces.
        assertEquals(List.of("(7,11) \"name\" SpellcheckTokenizer"), SpellJob.run(host, file("sp2.sh", "echo ${name}\n")), "once, not also as its name leaf");
    }

    @Test
    void templateContextHoldsOutsideComments() throws Exception {
        VirtualFile f = file("tp.sh", SCRIPT);
        assertEquals(List.of("Shell script (DrabeNoLanguageTemplateContextType)"), TemplatesJob.run(host, f, SCRIPT.indexOf("local")));
        assertEquals(List.of(), TemplatesJob.run(host, f, SCRIPT.indexOf("tidy")));
    }

    @Test
    void typingClosesBracesQuotesAndParentheses() throws Exception {
        // Offset 4 is the end of "f() " and 10 the end of "echo "; every expected string holds
        // exactly one edit of the file as written, so each call is expected to start from the
        // original text.
        VirtualFile f = file("ty.sh", "f() \necho \n");
        assertEquals("f() {}\necho \n", TypeJob.run(host, f, 4, "{"));
        assertEquals("f() \necho \"\"\n", TypeJob.run(host, f, 10, "\""));
        // Typing the closing quote over the one just inserted leaves one pair, not two.
        assertEquals("f() \necho \"a\"\n", TypeJob.run(host, f, 10, "\"a\""));
        assertEquals("f() \necho ''\n", TypeJob.run(host, f, 10, "'"));
        assertEquals("f() \necho 'a'\n", TypeJob.run(host, f, 10, "'a'"));
        assertEquals("f() \necho ()\n", TypeJob.run(host, f, 10, "("));
    }

    @Test
    void enterAfterThenDoAndBrace() throws Exception {
        String script = "if true; then\nfi\nfor i in 1; do\ndone\nf() {\n";
        VirtualFile f = file("en.sh", script);
        // The caret is at the end of the then line, and the new line is indented by four spaces.
        assertEquals(script.replace("then\n", "then\n    echo\n"), TypeJob.run(host, f, script.indexOf("\nfi"), "\necho"));
        assertEquals(script.replace("do\n", "do\n    :\n"), TypeJob.run(host, f, script.indexOf("\ndone"), "\n:"));
        // length - 1 is just after the opening {, before the final line feed; Enter there also
        // adds the closing }.
        assertEquals(script + "    x\n}\n", TypeJob.run(host, f, script.length() - 1, "\nx"));
        // Offset 15 is the end of "foreach x (a b)".
        assertEquals("foreach x (a b)\n    y\n  print $x\nend\n",
                TypeJob.run(host, file("en.zsh", "foreach x (a b)\n  print $x\nend\n"), 15, "\ny"), "a zsh foreach's header");
        assertEquals("g() {\n    x\n}\n", TypeJob.run(host, file("en2.sh", "g() \n"), 4, "{\nx"));
        // Offset 18 is the end of the then line; y lands at six spaces, the if's two plus four.
        assertEquals("g() {\n  if x; then\n      y\n  fi\n}\n", TypeJob.run(host, file("en3.sh", "g() {\n  if x; then\n  fi\n}\n"), 18, "\ny"),
                "one indent in from the if, as the formatter's model says");
        // Offset 10 is just after "hello".
        assertEquals("echo hello\\\n world\n", TypeJob.run(host, file("en4.sh", "echo hello world\n"), 10, "\n"),
                "inside a command: a line continuation, the continued line as it was");
        // Offset 15 is just after the {; x lands at eight spaces and the closing } is put before
        // fi.
        assertEquals("if true; then {\n        x\n}\nfi\n", TypeJob.run(host, file("en5.sh", "if true; then { fi\n"), 15, "\nx"), "the brace on a line of its own");
    }

    @Test
    void smartEnterCompletesCompoundCommands() throws Exception {
        VirtualFile f = file("se.sh", "if true\nfor i in 1 2\nf()\necho\n");
        // Offset 3 is inside "if true", which gains "; then" and a fi, with the caret on the empty
        // line between them, where "  x" is typed.
        assertEquals("if true; then\n  x\nfi\nfor i in 1 2\nf()\necho\n", TypeJob.run(host, f, 3, "\r  x"));
        // Offset 10 is inside for, which gains "; do" and a done, and offset 22 is the ( of f(),
        // which gains a body in braces.
        assertEquals("if true\nfor i in 1 2; do\n\ndone\nf()\necho\n", TypeJob.run(host, f, 10, "\r"));
        assertEquals("if true\nfor i in 1 2\nf() {\n\n}\necho\n", TypeJob.run(host, f, 22, "\r"));
        // Offset 26 is inside echo, a plain command, which only gets a new line after it.
        assertEquals("if true\nfor i in 1 2\nf()\necho\n\n", TypeJob.run(host, f, 26, "\r"));
        assertEquals("if true; then\n\nfi\n", TypeJob.run(host, file("se2.sh", "if true; then\n"), 3, "\r"), "a complete header gets only its fi");
        assertEquals("if true\nthen\n\nfi\n", TypeJob.run(host, file("se3.sh", "if true\nthen\n"), 3, "\r"));
        // The header already has its {, so no closing } is added; only an empty line opens below
        // it.
        assertEquals("main() {\n\n  local x=1\nmain\n", TypeJob.run(host, file("se4.sh", "main() {\n  local x=1\nmain\n"), 3, "\r"),
                "a body that follows keeps its place");
        // Offset 14 is in the inner "if b"; its new fi gets that if's indent while the outer fi
        // stays where it was.
        assertEquals("if a; then\n  if b; then\n  \n  fi\nfi\n", TypeJob.run(host, file("se5.sh", "if a; then\n  if b\nfi\n"), 14, "\r"),
                "the enclosing if's fi does not close the nested one");
    }

    @Test
    void backspaceInTheIndentGoesBackOneIndentStop() throws Exception {
        VirtualFile f = file("bs.sh", "echo ab\n    x\n");
        // Offset 12 is after the four-space indent of x, and one backspace removes all four
        // spaces; offset 8 is the start of that line, where only the line feed goes.
        assertEquals("echo ab\nx\n", TypeJob.run(host, f, 12, "\b"), "smart backspace goes back one indent");
        assertEquals("echo ab    x\n", TypeJob.run(host, f, 8, "\b"), "at a line's start it joins the lines");
    }

    @Test
    void joinRemovesALineContinuationElseLeavesOneSpace() throws Exception {
        // The 1 picks the first line; the backslash and line feed go but the next line's two-space
        // indent stays, leaving three spaces between a and b.
        assertEquals("echo a   b\nx=1\n", JoinJob.run(host, file("j.sh", "echo a \\\n  b\nx=1\n"), 1));
        // Without a continuation the indent shrinks to one space.
        assertEquals("if true; then echo hi\nfi\n", JoinJob.run(host, file("j2.sh", "if true; then\n  echo hi\nfi\n"), 1));
        assertEquals("echo a; echo b\n", JoinJob.run(host, file("j3.sh", "echo a\necho b\n"), 1), "two statements join with a semicolon");
        assertEquals("echo a; echo b\n", JoinJob.run(host, file("j4.sh", "echo a\n    echo b\n"), 1), "past the indent");
    }

    @Test
    void selectionGrowsFromTheWordToTheFile() throws Exception {
        int dollar = SCRIPT.indexOf("$1");
        // The caret sits between the $ and the 1 of the first $1, the one in the local line.
        List<String> ranges = SelectJob.run(host, file("sel.sh", SCRIPT), dollar + 1);
        assertEquals("(" + dollar + "," + (dollar + 2) + ") \"$1\"", ranges.get(0));
        // The second step adds the surrounding double quotes.
        assertEquals("(" + (dollar - 1) + "," + (dollar + 3) + ") \"\"$1\"\"", ranges.get(1));
        assertTrue(ranges.contains(range("local name=\"$1\"").replace('[', '(') + " \"local name=\"$1\"\""), ranges::toString);
        // The last step is the whole file, from 0 to SCRIPT's length.
        assertTrue(ranges.get(ranges.size() - 1).startsWith("(0," + SCRIPT.length() + ")"), ranges::toString);
    }

    @Test
    void moveLeftRightTakesCommandWords() throws Exception {
        MoveElementLeftRightHandler handler = Launcher.<MoveElementLeftRightHandler>extensions("com.intellij.moveLeftRightHandler", "Bash").get(0);
        List<String> movable = new ArrayList<>();
        // Every element of the parsed file is asked for movable parts; only the echo command's
        // arguments are expected, without the command name.
        for (PsiElement element : SyntaxTraverser.psiTraverser(host.parse(file("mv.sh", "echo one \"two\"\n")))) {
            PsiElement[] parts = handler.getMovableSubElements(element);
            if (parts.length > 0) movable.add(Arrays.stream(parts).map(PsiElement::getText).toList().toString());
        }
        assertEquals(List.of("[one, \"two\"]"), movable);
    }

    @Test
    void nextMethodStopsAtEachFunction() throws Exception {
        MethodNavigationOffsetProvider provider = Launcher.<MethodNavigationOffsetProvider>extensions("com.intellij.methodNavigationOffsetProvider").get(0);
        // From caret 0 the offsets come back in order, one at the first letter of each function
        // name.
        assertArrayEquals(new int[] {SCRIPT.indexOf("greet"), SCRIPT.indexOf("cleanup")},
                provider.getMethodNavigationOffsets(host.parse(file("nav.sh", SCRIPT)), 0));
    }

    @Test
    void emptyFileGivesEmptyResults() throws Exception {
        VirtualFile empty = file("e.sh", "");
        assertEquals(List.of(), BracesJob.run(host, empty));
        assertEquals(List.of(), FoldJob.run(host, empty));
        assertEquals(List.of(), StructureJob.run(host, empty));
        assertEquals(List.of(), TodoJob.run(host, empty));
        // Typing a line feed into an empty file gives just that line feed.
        assertEquals("\n", TypeJob.run(host, empty, 0, "\n"));
        assertEquals(List.of(), SelectJob.run(host, empty, 0));
        assertEquals(List.of(), SpellJob.run(host, empty));
        assertEquals(List.of(), TemplatesJob.run(host, empty, 0));
    }
}
