/*
 * Completion through what plugin.xml registers, on a folder in which main.sh sources lib.sh and
 * sub/uses.sh sources sub/shebang.sh. complete() turns a marker text into the caret offset just
 * after it in MAIN. The second argument to CompleteJob.run is 0 to list the items, or a 1-based
 * item number to insert that item; in that case the first line is the file's new text.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The completion job on a folder of two scripts, one sourcing the other, through what plugin.xml registers. */
class CompletionTest {
    static final String LIB = "LIBVAR=1\nlibfn() { :; }\n";
    /**
     * MAIN contains a local inside greet, an empty "$" after the function, "$N" inside a comment,
     * a partial command "gr" and an unfinished "source ./" path.
     */
    static final String MAIN = "#!/bin/bash\nsource ./lib.sh\nNAME=x\ngreet() {\n  local inner=1\n  echo $i ${N}\n}\necho $\n# $N\ngr\nsource ./\n";
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
        Files.writeString(dir.resolve("lib.sh"), LIB);
        Files.writeString(dir.resolve("main.sh"), MAIN);
        Files.createDirectory(dir.resolve("sub"));
        // shebang.sh starts "#!/bin/N", so offset 8 is just after that N.
        Files.writeString(dir.resolve("sub/shebang.sh"), "#!/bin/N\nNAME=x\n");
        Files.writeString(dir.resolve("sub/uses.sh"), "NUM=1\nsource ./shebang.sh\n");
    }

    static List<String> complete(String after, int choose) {
        // The offset is the end of the first occurrence of the marker, e.g. "echo $i" puts the
        // caret right after the i.
        return CompleteJob.run(host, host.file(dir.resolve("main.sh").toString()), MAIN.indexOf(after) + after.length(), choose);
    }

    @Test
    void afterDollarTheVariablesInScopeAndChoosingOneInsertsIt() {
        // greet's local "inner" is absent here because the caret is outside greet.
        assertEquals(List.of("LIBVAR  !!", "NAME  !!"), complete("}\necho $", 0));
        // Choosing item 2 inserts NAME after the "$".
        assertEquals(MAIN.replace("echo $\n", "echo $NAME\n"), complete("}\necho $", 2).get(0));
    }

    @Test
    void aFunctionsLocalsOnlyInsideIt() {
        assertEquals(List.of("inner  !!"), complete("echo $i", 0));
        // Inside greet, "${N" offers only NAME, the one variable in scope that starts with N.
        assertEquals(List.of("NAME  !!"), complete("${N", 0));
    }

    @Test
    void aCommandPositionListsTheFunctionsOfTheFileAndTheSourcedFile() {
        // After "gr" only greet matches; at an empty command position the sourced file's libfn
        // appears too.
        assertEquals(List.of("greet"), complete("# $N\ngr", 0));
        assertEquals(List.of("greet", "libfn"), complete("# $N\n", 0));
    }

    @Test
    void aPathListsTheFilesOfItsFolderAndChoosingAFolderAddsItsSlash() {
        // The caret sits before the final newline, right after "source ./".
        int end = MAIN.length() - 1;
        assertEquals(List.of("lib.sh", "main.sh", "sub"), CompleteJob.run(host, host.file(dir.resolve("main.sh").toString()), end, 0));
        // Item 3 is the folder "sub", and choosing it appends a slash.
        assertEquals(MAIN.substring(0, end) + "sub/\n", CompleteJob.run(host, host.file(dir.resolve("main.sh").toString()), end, 3).get(0));
    }

    @Test
    void aQuotedPathIsTheTextInsideTheQuotes() throws Exception {
        Files.writeString(dir.resolve("sub/quoted.sh"), "source \"../l\"\n");
        // Offset 12 is the caret after "../l" inside the quotes, so the prefix is "../l" and
        // lib.sh in the parent folder matches.
        assertEquals(List.of("lib.sh"), CompleteJob.run(host, host.file(dir.resolve("sub/quoted.sh").toString()), 12, 0));
    }

    @Test
    void theShebangContributorOffersTheVariablesDeclaredBeforeIt() { // the sourcing file's, not its own
        // NUM is declared in uses.sh before it sources shebang.sh; shebang.sh's own NAME is not
        // offered.
        assertEquals(List.of("NUM  !!"), CompleteJob.run(host, host.file(dir.resolve("sub/shebang.sh").toString()), 8, 0));
    }

    @Test
    void aZshExpansionFlagIsOfferedTheOptionTable() throws Exception { // its names are hidden (empty), its type texts made from keys
        Files.writeString(dir.resolve("flags.zsh"), "echo ${(U)x} $x\n");
        List<String> items = CompleteJob.run(host, host.file(dir.resolve("flags.zsh").toString()), 8, 0);
        assertEquals(20, items.size());
        assertEquals("  ShellOptionTable#19", items.get(0));
        // Offset 14 is in the plain "$x", which gets nothing.
        assertEquals(List.of("no completions at 14"), CompleteJob.run(host, host.file(dir.resolve("flags.zsh").toString()), 14, 0));
    }

    @Test
    void anOffsetPastTheEndHasNoCompletions() {
        // 999 is past the end of main.sh.
        assertEquals(List.of("no completions at 999"), CompleteJob.run(host, host.file(dir.resolve("main.sh").toString()), 999, 0));
    }

    @Test
    void inACommentNothingIsOffered() { // the registered word-completion filter turns the file's words off
        // The caret is right after "# $N", inside the comment.
        assertEquals(List.of("no completions at " + (MAIN.indexOf("# $N") + 4)), complete("# $N", 0));
    }
}
