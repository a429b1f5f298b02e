/*
 * Exercises the navigation jobs (reference resolution, go to declaration, usages, rename, move,
 * symbols, markers and call hierarchy) and the stub and include data behind them, on scripts that
 * source one another. The shared folder holds lib.sh and main.sh, written once before the tests,
 * and offsets into them are computed from the LIB and MAIN constants. Tests that need another
 * layout take their own temporary project folder. Each job returns its findings as strings with
 * half-open ranges; tests that change shared settings or libraries reset them in a finally block.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IStubFileElementType;
import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.DrabeNoSettings;
import pro.drabeno.DrabeNoState;
import pro.drabeno.FunctionDefinition;
import pro.drabeno.FunctionStub;
import pro.drabeno.LibraryRoot;
import pro.drabeno.LibraryStateUtil;
import pro.drabeno.ScriptFile2;
import pro.drabeno.ScriptLibrary;
import pro.drabeno.shell.ShellDataSource;

/** The navigation jobs on a folder of two scripts, one sourcing the other, through what plugin.xml registers. */
class NavigationTest {
    /**
     * Offsets used below: NAME=world is (12,22); greet's definition runs from 23 to its closing
     * brace, (23,82); the local NAME=inner is (41,51); the NAME inside the string is (67,71); and
     * the recursive call is (75,80). The file is 83 characters.
     */
    static final String LIB = "#!/bin/bash\nNAME=world\ngreet() {\n  local NAME=inner\n  echo \"hello $NAME\"\n  greet\n}\n";
    /**
     * Offsets: the lib.sh part of the path is (21,27), the call greet (28,33), NAME in $NAME
     * (40,44), UNDEFINED (51,60) and undefined_fn (61,73).
     */
    static final String MAIN = "#!/bin/bash\nsource ./lib.sh\ngreet\necho $NAME\necho $UNDEFINED\nundefined_fn\n";
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
        Files.writeString(dir.resolve("lib.sh"), LIB);
        // Both files go into the folder shared by every test that has no project folder of its
        // own.
        Files.writeString(dir.resolve("main.sh"), MAIN);
    }

    static int offset(String file, String text, String at) {
        // Finds the index of `at` in the file's constant and moves on by the length of `text`. For
        // example, offset("main.sh", "$", "$NAME") is 39 + 1 = 40, the N of NAME, and
        // offset("main.sh", "./", "./lib.sh") is 19 + 2 = 21. Any name other than "lib.sh" reads
        // MAIN.
        return (file.equals("lib.sh") ? LIB : MAIN).indexOf(at) + text.length();
    }

    static List<String> resolve(String file, String text, String at) {
        // The offset is right only because the files on disk hold exactly these constants.
        return ResolveJob.run(host, host.file(dir.resolve(file).toString()), offset(file, text, at));
    }

    static String rename(String file, String at, String newName) {
        // The caret sits at the start of `at`, and the job's result lines are joined with newlines
        // so that a whole transcript can be compared.
        return String.join("\n", RenameJob.run(host, host.file(dir.resolve(file).toString()), offset(file, "", at), newName));
    }

    @Test
    void namesResolveAcrossTheSourcedFile() {
        // The call in main.sh reaches the function in the sourced lib.sh, through both its
        // reference and the go-to-declaration handler.
        assertEquals(List.of("reference (28,33) \"greet\" (FunctionReference) -> lib.sh (23,82) FunctionDefinition",
                "go to declaration (BashGotoDeclarationHandler) -> lib.sh (23,82) FunctionDefinition"), resolve("main.sh", "", "greet"));
        assertEquals(List.of("reference (40,44) \"NAME\" (VariableReference) -> lib.sh (12,22) AssignmentElement",
                "go to declaration (BashGotoDeclarationHandler) -> lib.sh (12,22) AssignmentElement"), resolve("main.sh", "$", "$NAME"));
        // The path part at (21,27) resolves to the whole file lib.sh, (0,83).
        assertEquals(List.of("reference (21,27) \"lib.sh\" (PathPartReference) -> lib.sh (0,83) BashFile"),
                resolve("main.sh", "./", "./lib.sh"));
    }

    @Test
    void aLocalShadowsTheGlobalInsideItsFunction() {
        // The first $NAME in LIB is inside greet, so it resolves to the local at (41,51) rather
        // than the global at (12,22).
        assertEquals("reference (67,71) \"NAME\" (VariableReference) -> lib.sh (41,51) AssignmentElement",
                resolve("lib.sh", "$", "$NAME").get(0));
    }

    @Test
    void anUndefinedNameResolvesToNothing() {
        assertEquals(List.of("reference (51,60) \"UNDEFINED\" (VariableReference) -> nothing"), resolve("main.sh", "$", "$UNDEFINED"));
        assertEquals(List.of("reference (61,73) \"undefined_fn\" (FunctionReference) -> nothing"), resolve("main.sh", "", "undefined_fn"));
    }

    @Test
    void usagesListTheUsesInBothFiles() {
        // Starting from greet's name at 23, the list gives the definition, the call in main.sh,
        // and the recursive call at (75,80) marked as lying in greet.
        assertEquals(List.of("function greet: lib.sh (23,82) FunctionDefinition", "usage main.sh (28,33) \"greet\" (Unclassified usage)",
                "usage lib.sh (75,80) \"greet\" (Unclassified usage) in greet"), UsagesJob.run(host, host.file(dir.resolve("lib.sh").toString()), offset("lib.sh", "", "greet")));
    }

    @Test
    void renameChangesTheDeclarationAndEveryUse() {
        // Renaming from the call in main.sh changes the definition, the recursive call and the
        // call itself; replace covers every greet in each constant.
        assertEquals("in place (ShellInplaceRenameHandler)\n--- lib.sh\n" + LIB.replace("greet", "hello") + "\n--- main.sh\n" + MAIN.replace("greet", "hello"),
                rename("main.sh", "greet", "hello"));
        // the function's local NAME is another variable and keeps its name
        assertEquals("in place (BashInplaceRenameHandler)\n--- lib.sh\n" + LIB.replace("NAME=world", "PLACE=world") + "\n--- main.sh\n" + MAIN.replace("$NAME", "$PLACE"),
                rename("lib.sh", "NAME=world", "PLACE"));
        // the sourced file takes the name, and the `source` path's part changes through the word's manipulator
        assertEquals("--- other.sh\n" + LIB + "\n--- main.sh\n" + MAIN.replace("./lib.sh", "./other.sh"), rename("main.sh", "lib.sh", "other.sh"));
    }

    @Test
    void theVariableHandlerRenamesAnAssignmentInPlaceWhereTheRefactoringSupportWouldNot(@TempDir Path project) throws Exception {
        // from a use in another file than the declaration's, and in a zsh script (the secondary dialect)
        assertEquals("in place (BashInplaceRenameHandler)", rename("main.sh", "NAME", "PLACE").lines().findFirst().get());
        Files.writeString(project.resolve("z.zsh"), "X=1\necho $X\n");
        // Offset 0 is the X of X=1 in the zsh file.
        assertEquals(List.of("in place (BashInplaceRenameHandler)", "--- z.zsh", "Y=1\necho $Y\n"), RenameJob.run(host, host.file(project.resolve("z.zsh").toString()), 0, "Y"));
    }

    @Test
    void aGlobalAssignedTwiceIsOneVariable(@TempDir Path project) throws Exception {
        // The uses of X are at 10 and 22, the second assignment is at (12,15), and the arithmetic
        // name is at 26.
        Files.writeString(project.resolve("two.sh"), "X=1\necho $X\nX=2\necho $X\n((X++))\n");
        VirtualFile two = host.file(project.resolve("two.sh").toString());
        // a use leads to the variable's first assignment (the code's resolver gives one result a variable); the second
        // assignment writes the variable of the first; a name in arithmetic is a use
        assertEquals(List.of("reference (22,23) \"X\" (VariableReference) -> two.sh (0,3) AssignmentElement",
                "go to declaration (BashGotoDeclarationHandler) -> two.sh (0,3) AssignmentElement"), ResolveJob.run(host, two, 22));
        // Starting from the use at 10, the second assignment counts as a write and the name inside
        // (( )) as an unclassified usage.
        assertEquals(List.of("variable X: two.sh (0,3) AssignmentElement", "usage two.sh (10,11) \"$X\" (Value read)",
                "usage two.sh (12,13) \"X=2\" (Value write)", "usage two.sh (22,23) \"$X\" (Value read)", "usage two.sh (26,27) \"X\" (Unclassified usage)"), UsagesJob.run(host, two, 10));
        assertEquals(List.of("in place (BashInplaceRenameHandler)", "--- two.sh", "Y=1\necho $Y\nY=2\necho $Y\n((Y++))\n"), RenameJob.run(host, two, 10, "Y"));
    }

    @Test
    void usagesFindTheVariableFromADefinitionThatResolvesToAnother(@TempDir Path project) throws Exception {
        // lib.sh's assignment leads to the later one of main.sh, which sources it; main.sh's uses lead to lib.sh's
        Files.writeString(project.resolve("lib.sh"), "NAME=world\necho $NAME\n");
        // "source ./lib.sh\n" is 16 characters, so the uses in main.sh are at (22,26) and (40,44),
        // and NAME=x is (27,33).
        Files.writeString(project.resolve("main.sh"), "source ./lib.sh\necho $NAME\nNAME=x\necho $NAME\n");
        // From lib.sh's own assignment at 0, the target is main.sh's NAME=x, and the list covers
        // the uses in both files.
        assertEquals(List.of("variable NAME: main.sh (27,33) AssignmentElement", "usage main.sh (22,26) \"$NAME\" (Value read)",
                "usage main.sh (40,44) \"$NAME\" (Value read)", "usage lib.sh (0,4) \"NAME=world\" (Value write)",
                "usage lib.sh (17,21) \"$NAME\" (Value read)"), UsagesJob.run(host, host.file(project.resolve("lib.sh").toString()), 0));
    }

    @Test
    void aLocalDeclaredWithoutValueKeepsTheFunctionsUsesApart(@TempDir Path project) throws Exception {
        // The name in `local A` is at 27, after 4 + 9 + 6 + 8 characters, and text.indexOf("$A") +
        // 1 is 37, the A of f's `echo $A`.
        String text = "A=0\nexport A\nf() {\n  local A\n  echo $A\n  A=5\n  export A\n}\ng() {\n  h() {\n    local A\n  }\n  A=7\n}\n";
        Files.writeString(project.resolve("s.sh"), text);
        VirtualFile file = host.file(project.resolve("s.sh").toString());
        // the global: its assignments, in g too (a `local` of the function h nested in g is h's), and the names that
        // `export` gives outside f
        assertEquals(List.of("in place (BashInplaceRenameHandler)", "--- s.sh", "G=0\nexport G\nf() {\n  local A\n  echo $A\n  A=5\n  export A\n}\ng() {\n  h() {\n    local A\n  }\n  G=7\n}\n"),
                RenameJob.run(host, file, 0, "G"));
        // f's local, from its use, which leads to the `local` name: that name, the assignment after it and f's `export`
        assertEquals(List.of("--- s.sh", "A=0\nexport A\nf() {\n  local L\n  echo $L\n  L=5\n  export L\n}\ng() {\n  h() {\n    local A\n  }\n  A=7\n}\n"),
                RenameJob.run(host, file, text.indexOf("$A") + 1, "L"));
        // the `local` name is the variable that usages start from, and that the validator guards
        assertEquals("variable A: s.sh (27,28) WordLeaf", UsagesJob.run(host, file, text.indexOf("$A") + 1).get(0));
        // The name starts with a digit, so the only result is the refusal line.
        assertEquals(List.of("refused: '1x' is not a valid name for A"), RenameJob.run(host, file, text.indexOf("$A") + 1, "1x"));
    }

    @Test
    void renameRefusesAnInvalidName() {
        assertEquals("refused: '1st' is not a valid name for NAME", rename("main.sh", "NAME", "1st"));
        // a function is renamed in place, where the renamer takes only an identifier of the file's dialect
        assertEquals("in place (ShellInplaceRenameHandler)\nrefused: 'then' is not an identifier (IdentifierInplaceRenamer)", rename("main.sh", "greet", "then"));
    }

    @Test
    void theInPlaceRenamerRefusesAReservedWordOfTheFilesDialectOnly(@TempDir Path project) throws Exception {
        // The same text is written in both dialects, and offset 12 is the call f that follows the
        // 12 characters of the definition.
        Files.writeString(project.resolve("a.zsh"), "f() {\n  :\n}\nf\n");
        Files.writeString(project.resolve("a.sh"), "f() {\n  :\n}\nf\n");
        // repeat is reserved in zsh, so the name is refused here.
        assertEquals(List.of("in place (ShellInplaceRenameHandler)", "refused: 'repeat' is not an identifier (IdentifierInplaceRenamer)"),
                RenameJob.run(host, host.file(project.resolve("a.zsh").toString()), 12, "repeat"));
        // In the .sh file, the same name is accepted, and both the definition and the call change.
        assertEquals(List.of("in place (ShellInplaceRenameHandler)", "--- a.sh", "repeat() {\n  :\n}\nrepeat\n"),
                RenameJob.run(host, host.file(project.resolve("a.sh").toString()), 12, "repeat"));
    }

    @Test
    void aFunctionResolvesByTheFunctionResolversScopeRules(@TempDir Path project) throws Exception {
        // the later of two definitions before the use; none defined after a top-level use; in a function every top-level
        // one; a nested function only inside the body of the function around it
        String text = "f() { :; }\nf() { echo 2; }\nf\ng\ng() { :; }\nouter() {\n  inner() { :; }\n  inner\n  g\n}\ninner\n";
        Files.writeString(project.resolve("s.sh"), text);
        VirtualFile file = host.file(project.resolve("s.sh").toString());
        // Of the two definitions before the call, the later one, (11,26), is chosen.
        assertEquals("reference (27,28) \"f\" (FunctionReference) -> s.sh (11,26) FunctionDefinition", ResolveJob.run(host, file, 27).get(0));
        // g is defined only after this top-level call, so the call finds nothing.
        assertEquals(List.of("reference (29,30) \"g\" (FunctionReference) -> nothing"), ResolveJob.run(host, file, 29));
        assertEquals("reference (71,76) \"inner\" (FunctionReference) -> s.sh (54,68) FunctionDefinition", ResolveJob.run(host, file, 71).get(0));
        // Inside a function, a top-level function defined later in the file is visible.
        assertEquals("reference (79,80) \"g\" (FunctionReference) -> s.sh (31,41) FunctionDefinition", ResolveJob.run(host, file, 79).get(0));
        // inner is defined only inside outer's body, so the top-level call finds nothing.
        assertEquals(List.of("reference (83,88) \"inner\" (FunctionReference) -> nothing"), ResolveJob.run(host, file, 83));
    }

    @Test
    void aSourcedFileSeesTheFunctionsOfTheFileThatSourcesIt(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("main.sh"), "source ./lib.sh\nhelper() { :; }\n");
        Files.writeString(project.resolve("lib.sh"), "helper\n");
        // lib.sh's call at 0 reaches helper at (16,31) in main.sh, the file that sources it, even
        // though helper comes after the source line.
        assertEquals("reference (0,6) \"helper\" (FunctionReference) -> main.sh (16,31) FunctionDefinition",
                ResolveJob.run(host, host.file(project.resolve("lib.sh").toString()), 0).get(0));
    }

    @Test
    void aFunctionDefinedAfterTheSourceCommandComesBeforeTheSourcedFilesOne(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("lib.sh"), "f() { echo lib; }\n");
        Files.writeString(project.resolve("main.sh"), "source ./lib.sh\nf() { echo main; }\nf\n");
        // main.sh's own f at (16,34), defined after the source line, is chosen over lib.sh's f for
        // the call at 35.
        assertEquals("reference (35,36) \"f\" (FunctionReference) -> main.sh (16,34) FunctionDefinition",
                ResolveJob.run(host, host.file(project.resolve("main.sh").toString()), 35).get(0));
    }

    @Test
    void aDeclareGInAFunctionDeclaresAGlobal(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("g.sh"), "g() { declare -g H=1; }\ng\necho \"$H\"\n");
        // Offset 33 is the H in "$H". It resolves to H=1 at (17,20) inside g, because -g makes the
        // variable global.
        assertEquals("reference (33,34) \"H\" (VariableReference) -> g.sh (17,20) AssignmentElement",
                ResolveJob.run(host, host.file(project.resolve("g.sh").toString()), 33).get(0));
    }

    @Test
    void aUseInTheValueOfItsOwnAssignmentSeesTheDefinitionBefore(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("v.sh"), "L=\"${L:-info}\"\nx=1\nf() { local x=\"$x\"; }\n");
        VirtualFile file = host.file(project.resolve("v.sh").toString());
        // Offset 5 is the L inside its own assignment's value; there is no earlier L, so it
        // resolves to nothing.
        assertEquals(List.of("reference (5,6) \"L\" (VariableReference) -> nothing"), ResolveJob.run(host, file, 5));
        // The x at 35 in the local's value resolves to the global x=1 at (15,18), not to the local
        // being assigned.
        assertEquals("reference (35,36) \"x\" (VariableReference) -> v.sh (15,18) AssignmentElement", ResolveJob.run(host, file, 35).get(0));
    }

    @Test
    void anArithmeticAssignmentDefinesItsVariable(@TempDir Path project) throws Exception {
        String text = "for ((j=0; j<3; j++)); do echo \"$j\"; done\nfor ((j=0; j<2; j++)); do :; done\n";
        Files.writeString(project.resolve("a.sh"), text);
        VirtualFile file = host.file(project.resolve("a.sh").toString());
        // Offset 33 is the j in "$j", and its target is the first loop header's j=0 at (6,9).
        assertEquals("reference (33,34) \"j\" (VariableReference) -> a.sh (6,9) AssignmentExpressionImpl", ResolveJob.run(host, file, 33).get(0));
        // Every j is replaced, so both loops change: the second loop's j is the same variable.
        assertEquals(List.of("--- a.sh", text.replace('j', 'n')), RenameJob.run(host, file, 33, "n"));
        // from the later loop's assignment, whose reference stands on its name and leads to the first
        assertEquals(List.of("--- a.sh", text.replace('j', 'n')), RenameJob.run(host, file, text.lastIndexOf("j=0"), "n"));
    }

    @Test
    void theArrayNameOfAnElementOrLengthExpansionIsAUse(@TempDir Path project) throws Exception {
        String text = "arr=(1 2 3)\necho \"${#arr[@]} ${arr[0]} $arr ${!arr[@]}\"\n";
        Files.writeString(project.resolve("a.sh"), text);
        // From the assignment at 0, the length, element, plain and key-list forms are all renamed.
        assertEquals(List.of("in place (BashInplaceRenameHandler)", "--- a.sh", text.replace("arr", "brr")),
                RenameJob.run(host, host.file(project.resolve("a.sh").toString()), 0, "brr"));
    }

    @Test
    void anAssignmentBeforeACommandsNameIsThatCommandsAlone(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("p.sh"), "LANG=C sort f\necho \"$LANG\"\n");
        // Offset 21 is the LANG in "$LANG". LANG=C before sort belongs to sort alone, so nothing
        // defines LANG for echo.
        assertEquals(List.of("reference (21,25) \"LANG\" (VariableReference) -> nothing"),
                ResolveJob.run(host, host.file(project.resolve("p.sh").toString()), 21));
    }

    @Test
    void theNamesThatForReadLetAndUnsetTakeAreTheVariables(@TempDir Path project) throws Exception {
        String text = "for x in a b; do echo \"$x\"; done\n";
        // Offset 22 is the n of `echo $n`, after two eight-character let lines and "echo $".
        // Replacing every n with m also turns unset into umset, so the expected text swaps it
        // back.
        String let = "let n=1\nlet n++\necho $n\nunset n\n";
        Files.writeString(project.resolve("l.sh"), text);
        Files.writeString(project.resolve("r.sh"), "read -p p -r line\necho \"$line $p\"\n");
        Files.writeString(project.resolve("n.sh"), let);
        VirtualFile file = host.file(project.resolve("l.sh").toString());
        // Offset 24 is the x in "$x", and the loop variable at (4,5) is its definition.
        assertEquals("reference (24,25) \"x\" (VariableReference) -> l.sh (4,5) WordLeaf", ResolveJob.run(host, file, 24).get(0));
        assertEquals(List.of("--- l.sh", text.replace('x', 'y')), RenameJob.run(host, file, 24, "y"));
        // the names `read` assigns, not an option's value
        VirtualFile read = host.file(project.resolve("r.sh").toString());
        // Offset 25 is the line in "$line", defined by the line at (13,17). The p at 31 matches
        // only the value of -p, so it resolves to nothing.
        assertEquals("reference (25,29) \"line\" (VariableReference) -> r.sh (13,17) WordLeaf", ResolveJob.run(host, read, 25).get(0));
        assertEquals(List.of("reference (31,32) \"p\" (VariableReference) -> nothing"), ResolveJob.run(host, read, 31));
        // a name in `let` (which the lexer gives as an arithmetic word), and one that `unset` removes
        assertEquals(List.of("--- n.sh", let.replace('n', 'm').replace("umset", "unset")),
                RenameJob.run(host, host.file(project.resolve("n.sh").toString()), 22, "m"));
    }

    @Test
    void aUseInASubshellSeesTheDefinitionAroundIt(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("s.sh"), "x=1\n( echo $x )\n");
        // Offset 12 is the x inside the subshell, and it resolves to x=1 at (0,3) around it.
        assertEquals("reference (12,13) \"x\" (VariableReference) -> s.sh (0,3) AssignmentElement",
                ResolveJob.run(host, host.file(project.resolve("s.sh").toString()), 12).get(0));
    }

    @Test
    void aScriptSeesTheFunctionsAndVariablesOfTheScriptLibrariesItUses(@TempDir Path project, @TempDir Path lib) throws Exception {
        Files.writeString(lib.resolve("util.sh"), "LIBVAR=1\nlibfn() { :; }\n");
        Files.writeString(lib.resolve("other.sh"), "libfn\n");
        Files.writeString(project.resolve("main.sh"), "libfn\necho $LIBVAR\n");
        VirtualFile main = host.file(project.resolve("main.sh").toString());
        // Before any library is set up, libfn at 0 has no definition.
        assertEquals(List.of("reference (0,5) \"libfn\" (FunctionReference) -> nothing"), ResolveJob.run(host, main, 0));
        // Registers a library called util, with main.sh as the script that uses it and the lib
        // folder as its root.
        LibraryStateUtil.INSTANCE.applyLibraries(host.project.getProject(), new ArrayList<>(List.of(new ScriptLibrary("util",
                new ArrayList<>(List.of(new ScriptFile2(main.getPath()))), new ArrayList<>(List.of(new LibraryRoot(lib.toString(), true)))))), false);
        try {
            // util.sh's "LIBVAR=1\n" is 9 characters, so libfn's definition is (9,23); in main.sh,
            // LIBVAR starts at 12.
            assertEquals("reference (0,5) \"libfn\" (FunctionReference) -> util.sh (9,23) FunctionDefinition", ResolveJob.run(host, main, 0).get(0));
            assertEquals("reference (12,18) \"LIBVAR\" (VariableReference) -> util.sh (0,8) AssignmentElement", ResolveJob.run(host, main, 12).get(0));
            // a file of the library sees the other files of its library
            assertEquals("reference (0,5) \"libfn\" (FunctionReference) -> util.sh (9,23) FunctionDefinition",
                    ResolveJob.run(host, host.file(lib.resolve("other.sh").toString()), 0).get(0));
        } finally {
            // The library list belongs to the shared project, so it is emptied again for the other
            // tests.
            LibraryStateUtil.INSTANCE.applyLibraries(host.project.getProject(), new ArrayList<>(), false);
        }
    }

    @Test
    void goToSymbolFindsTheFunctionFromTheStubIndex() {
        // The function is found by name; the variable NAME gives no symbol.
        assertEquals(List.of("symbol greet: lib.sh (23,82) FunctionDefinition"), SymbolsJob.run(host, host.file(dir.resolve("main.sh").toString()), "greet"));
        assertEquals(List.of("no symbol NAME"), SymbolsJob.run(host, host.file(dir.resolve("main.sh").toString()), "NAME"));
    }

    @Test
    void aFunctionsNameRangeIsItsNameAsInItsStub() {
        PsiFile file = ResolveJob.psiFile(host, host.file(dir.resolve("lib.sh").toString()));
        FunctionDefinition function = PsiTreeUtil.findChildOfType(file, FunctionDefinition.class);
        // Builds the stub tree straight from the file, so the stored range can be compared with
        // the function's own range.
        StubElement<?> root = ((IStubFileElementType<?>) file.getNode().getElementType()).getBuilder().buildStubTree(file);
        // greet's name is the five characters from 23.
        assertEquals(new TextRange(23, 28), function.getNameRange());
        // The file's first child stub belongs to greet, and its getOperand returns the same range.
        assertEquals(function.getNameRange(), ((FunctionStub) root.getChildrenStubs().get(0)).getOperand());
    }

    @Test
    void aRecursiveCallGetsItsMarker() {
        // Only the recursive call at (75,80) inside greet gets a marker; main.sh has no markers.
        assertEquals(List.of("marker (75,80) \"greet\" RIGHT tooltip: TooltipHolder.tooltip"), MarkersJob.run(host, host.file(dir.resolve("lib.sh").toString())));
        assertEquals(List.of("no markers"), MarkersJob.run(host, host.file(dir.resolve("main.sh").toString())));
    }

    @Test
    void theCallersTreeListsTheCallingFunctions(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("lib.sh"), LIB);
        Files.writeString(project.resolve("calls.sh"), "source ./lib.sh\nouter() {\n  inner\n}\ninner() {\n  greet\n}\n");
        // The 16-character source line puts outer at (16,35) and inner right after it at (36,55).
        // inner calls greet once and outer calls inner once, while greet's call to itself is
        // marked recursive and has no children.
        assertEquals(List.of("greet (lib.sh (23,82) FunctionDefinition)",
                        "  inner (calls.sh (36,55) FunctionDefinition) calls: 1",
                        "    outer (calls.sh (16,35) FunctionDefinition) calls: 1",
                        "  greet (lib.sh (23,82) FunctionDefinition) calls: 1 [recursive]"),
                HierarchyJob.run(host, host.file(project.resolve("lib.sh").toString()), offset("lib.sh", "", "greet")));
    }

    @Test
    void aVariableHasNoCallHierarchy() { // the provider's target at the caret is a function only
        // 34 + 6 = 40, the N of NAME, where there is no function.
        int variable = offset("main.sh", "echo $", "echo $NAME");
        assertEquals(List.of("no call hierarchy at " + variable), HierarchyJob.run(host, host.file(dir.resolve("main.sh").toString()), variable));
    }

    @Test
    void movingTheSourcedFileRewritesTheSourcePath(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("lib.sh"), "source ./tools/util.sh\n");
        Files.createDirectories(project.resolve("tools"));
        Files.writeString(project.resolve("tools/util.sh"), "x=1\n");
        Files.writeString(project.resolve("main.sh"), MAIN);
        // Moving lib.sh into sub rewrites main.sh's path to ./sub/lib.sh, and lib.sh's own
        // relative path to ../tools/util.sh so that it still reaches the same file.
        assertEquals(List.of("--- main.sh", MAIN.replace("./lib.sh", "./sub/lib.sh"), "--- sub/lib.sh", "source ../tools/util.sh\n"),
                MoveJob.run(host, host.file(project.resolve("lib.sh").toString()), "sub"));
    }

    @Test
    void includesAreFollowedOnThroughCyclesAndIncludersAreSearched(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("a.sh"), "source ./b.sh\necho $FROM_C $FROM_MAIN\n");
        Files.writeString(project.resolve("b.sh"), "source ./c.sh\nsource ./a.sh\n");
        Files.writeString(project.resolve("c.sh"), "FROM_C=1\n");
        Files.writeString(project.resolve("main.sh"), "FROM_MAIN=2\nsource ./a.sh\n");
        // a.sh sources b.sh, which sources c.sh and then a.sh again, so the lookup has to get past
        // the cycle.
        VirtualFile a = host.file(project.resolve("a.sh").toString());
        // FROM_C at (20,26) is found two sources away, in c.sh.
        assertEquals("reference (20,26) \"FROM_C\" (VariableReference) -> c.sh (0,8) AssignmentElement", ResolveJob.run(host, a, 20).get(0));
        // FROM_MAIN at (28,37) is found in main.sh, which sources a.sh, so the files that include
        // this one are searched too.
        assertEquals("reference (28,37) \"FROM_MAIN\" (VariableReference) -> main.sh (0,11) AssignmentElement", ResolveJob.run(host, a, 28).get(0));
    }

    @Test
    void aNameOfTwoSourcedFilesLeadsToTheFirstAndItsClosestDefinitionIsTheLaterSource(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("first.sh"), "X=1\n");
        Files.writeString(project.resolve("second.sh"), "X=2\n");
        Files.writeString(project.resolve("main.sh"), "source ./first.sh\nsource ./second.sh\necho $X\n");
        VirtualFile main = host.file(project.resolve("main.sh").toString());
        // Offset 43 is the X in "$X", after lines of 18 and 19 characters and "echo $". The
        // reference leads to the first source, first.sh.
        assertEquals("reference (43,44) \"X\" (VariableReference) -> first.sh (0,3) AssignmentElement", ResolveJob.run(host, main, 43).get(0));
        DrabeNoState settings = DrabeNoSettings.Companion.getInstance();
        settings.navigateToClosest = true;
        try {
            // With navigateToClosest on, go to declaration (the second line) leads to second.sh,
            // the later source.
            assertEquals("go to declaration (BashGotoDeclarationHandler) -> second.sh (0,3) AssignmentElement", ResolveJob.run(host, main, 43).get(1));
        } finally {
            // The settings object is shared, so the setting is switched off again for the rest of
            // the class.
            settings.navigateToClosest = false;
        }
    }

    @Test
    void directivesNameTheSourcedFiles(@TempDir Path project) throws Exception {
        Files.createDirectories(project.resolve("lib"));
        Files.writeString(project.resolve("lib/util.sh"), "helper() {\n  echo hi\n}\n");
        Files.writeString(project.resolve("main.sh"), "#!/bin/bash\n# shellcheck source-path=lib\nsource util.sh\nhelper\n");
        // Offset 58 is inside helper at (56,62). The source-path directive makes `source util.sh`
        // look in lib, where helper is (0,22).
        assertEquals("reference (56,62) \"helper\" (FunctionReference) -> util.sh (0,22) FunctionDefinition",
                ResolveJob.run(host, host.file(project.resolve("main.sh").toString()), 58).get(0));
        // a source= directive names the file that a source of a computed path loads
        Files.writeString(project.resolve("dynamic.sh"), "#!/bin/bash\n# shellcheck source=lib/util.sh\nsource \"$DIR/util.sh\"\nhelper\n");
        // Offset 68 is inside helper at (66,72). The path holds a variable, so the file comes from
        // the source= directive.
        assertEquals("reference (66,72) \"helper\" (FunctionReference) -> util.sh (0,22) FunctionDefinition",
                ResolveJob.run(host, host.file(project.resolve("dynamic.sh").toString()), 68).get(0));
    }

    @Test
    void theIncludeIndexLinksEachScriptToTheFilesItSourcesAndBack(@TempDir Path project) throws Exception {
        Files.writeString(project.resolve("main.sh"), "source ./tools/util.sh\n. missing.sh\n");
        Files.createDirectories(project.resolve("tools"));
        Files.writeString(project.resolve("tools/util.sh"), "x=1\n");
        PsiFile main = ResolveJob.psiFile(host, host.file(project.resolve("main.sh").toString()));
        ShellDataSource links = ShellDataSource.getInstance(main.getProject());
        // main.sh lists util.sh with range 7, where ./tools/util.sh starts after "source ";
        // missing.sh does not exist and gives no link.
        assertEquals(List.of("util.sh 7"), links.listCommands(main.getVirtualFile()).stream()
                .map(link -> link.getPsiFile().getName() + " " + link.getRange()).toList());
        // Looking from util.sh back to the script that sources it, the result is main.sh with the
        // same range.
        assertEquals(List.of("main.sh 7"), links.listVariables(host.file(project.resolve("tools/util.sh").toString())).stream()
                .map(link -> link.getPsiFile().getName() + " " + link.getRange()).toList());
    }

    @Test
    void nothingAtTheOffsetGivesNoTarget() {
        VirtualFile main = host.file(dir.resolve("main.sh").toString());
        // indexOf("\ngreet") is 27, the newline that ends the source line, where no name stands.
        int blank = offset("main.sh", "", "\ngreet");
        // Usages, rename and call hierarchy each report that there is nothing at 27.
        assertEquals(List.of("no usages can be found at " + blank), UsagesJob.run(host, main, blank));
        assertEquals(List.of("nothing to rename at " + blank), RenameJob.run(host, main, blank, "x"));
        assertEquals(List.of("no call hierarchy at " + blank), HierarchyJob.run(host, main, blank));
    }
}
