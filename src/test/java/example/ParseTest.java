/*
 * Parses shell, zsh and bats scripts through one shared Launcher and checks the resulting trees.
 * Each test writes its script to a temporary file, has the launcher parse it, and mostly inspects
 * the tree as text lines that begin, after indentation, with an element's class name. The helpers
 * reduce those lines to composite class names and check that the expected names come in order.
 * Other tests use the parsed file directly for named elements, the stub tree and incremental
 * reparsing. The launcher must be started in start before any test runs.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.BlockSupportImpl;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IStubFileElementType;
import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.BashFile;
import pro.drabeno.ShellNamedElement;

/** Parses scripts through the parser definitions that plugin.xml registers, as the launcher's parse job does. */
class ParseTest {
    /**
     * Set once by start and shared by every test.
     */
    static Launcher host;
    /**
     * One directory for the whole class, so each test uses its own file name; the extensions (.sh,
     * .zsh, .bats) match the dialect each test expects.
     */
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    /**
     * Writes the text under name, parses it through the launcher and returns the tree as one
     * string per line.
     */
    private List<String> tree(String name, String text) throws Exception {
        Path file = Files.writeString(dir.resolve(name), text);
        return Launcher.tree(host.parse(host.file(file.toString())));
    }

    /** The classes of the tree's composite elements, in document order, each followed by a space. */
    private String classes(String name, String text) throws Exception {
        StringBuilder classes = new StringBuilder();
        for (String line : tree(name, text)) {
            // Trimming drops the indentation, and the first word is the class, e.g. "  CommandList
            // COMMAND_LIST (42,52)" gives "CommandList".
            String type = line.trim().split(" ")[0];
            // Keeps only composite elements by dropping classes ending in Leaf, plain
            // LeafPsiElement and comments.
            if (!type.endsWith("Leaf") && !type.equals("LeafPsiElement") && !type.equals("PsiCommentImpl")) classes.append(type).append(' ');
        }
        // The trailing space lets a search for "Name " avoid matching a longer class that begins
        // with Name, such as ForCommand inside ZshForCommandValues.
        return classes.toString();
    }

    /** Asserts that the classes appear in this order, each after the one before. */
    private static void assertInOrder(String tree, String... classes) {
        int at = 0;
        for (String type : classes) {
            // Searching from at means a repeated class needs a second occurrence further on:
            // FunctionDefinition, GroupCommand, FunctionDefinition needs two separate definitions.
            int found = tree.indexOf(type + " ", at);
            assertTrue(found >= 0, () -> type + " not found in order in: " + tree);
            at = found + type.length();
        }
    }

    @Test
    void functionsInBothForms() throws Exception {
        assertInOrder(classes("f.sh", "f() { echo; }\nfunction g { :; }\n"),
                "FunctionDefinition", "GroupCommand", "FunctionDefinition", "GroupCommand");
    }

    @Test
    void fileListsItsFunctions() throws Exception {
        Path file = Files.writeString(dir.resolve("fl.sh"), "f() { echo; }\nfunction g { h() { :; }; }\nx=1\n");
        BashFile bash = (BashFile) host.parse(host.file(file.toString()));
        assertEquals(List.of("f", "g", "h"), bash.getFunctions().stream().map(ShellNamedElement::getName).toList());
    }

    @Test
    void simpleCommandWithAssignmentArgumentAndRedirect() throws Exception {
        assertEquals("BashFile CommandList SimpleNamedCommand AssignmentElement LiteralWord GenericCommandDirective "
                + "SimpleCommandElement ShellExpansionBase ", classes("s.sh", "A=1 cmd arg > out\n"));
    }

    @Test
    void pipelinesAndLists() throws Exception {
        String tree = classes("p.sh", "a | b && c || d; e &\n");
        assertInOrder(tree, "CommandList", "PipelineCommand", "SimpleNamedCommand", "SimpleNamedCommand");
        // A split with limit -1 keeps trailing empty pieces, so the count of pieces minus one is
        // the number of occurrences: five commands, a to e.
        assertEquals(5, tree.split("SimpleNamedCommand", -1).length - 1, tree);
    }

    @Test
    void subshellAndGroup() throws Exception {
        assertInOrder(classes("g.sh", "(cd x; ls); { a; b; }\n"),
                "SubshellCommand", "CommandList", "GroupCommand", "CommandList");
    }

    @Test
    void ifElifElse() throws Exception {
        assertInOrder(classes("i.sh", "if [[ -n $x ]]; then a; elif test -f y; then b; else c; fi\n"),
                "PosixIfCommand", "ConditionalCommand2", "ElifClause", "TestCommand", "ElseClause");
    }

    @Test
    void forOverListAndArithmeticFor() throws Exception {
        assertInOrder(classes("for.sh", "for i in 1 2; do echo $i; done\nfor ((i=0; i<3; i++)); do :; done\n"),
                "ForCommand", "ForInClause", "ReferenceSource", "ForCommand", "ForClauseArithmetic",
                "AssignmentExpressionImpl", "ComparisonExpressionImpl", "PostExpression");
    }

    @Test
    void whileAndUntil() throws Exception {
        assertInOrder(classes("w.sh", "while true; do a; done\nuntil false; do b; done\n"),
                "PosixWhileCommand", "PosixUntilCommand");
    }

    @Test
    void select() throws Exception {
        assertInOrder(classes("sel.sh", "select x in a b; do c; done\n"), "SelectCommand", "ReferenceSource", "CommandList");
    }

    @Test
    void caseEndsAtEsac() throws Exception {
        List<String> tree = tree("c.sh", "case $x in a|b) echo 1;; *) echo 2;; esac\necho after\n");
        // The lines are joined with spaces, so a raw line such as "CaseCommand CASE_COMMAND" still
        // matches "CaseCommand ".
        assertInOrder(String.join(" ", tree), "CaseCommand", "CaseClause", "CasePattern", "CaseClause", "CasePattern");
        // The whole line is compared, so indentation depth counts; 41 is the length of "case $x in
        // a|b) echo 1;; *) echo 2;; esac", and the newline at 41 puts the next command at 42 to
        // 52.
        assertTrue(tree.contains("    CaseCommand CASE_COMMAND (0,41)"), tree::toString); // ends at esac
        assertTrue(tree.contains("  CommandList COMMAND_LIST (42,52)"), tree::toString); // the next command is the file's own
    }

    @Test
    void hereDocumentAndTheCommandAfterIt() throws Exception {
        assertInOrder(classes("h.sh", "cat <<EOF\nhi $x\nEOF\necho after\n"),
                "SimpleNamedCommand", "ShellExpansionBase", "HeredocCommand", "CommandList", "SimpleNamedCommand");
    }

    @Test
    void commandAndProcessSubstitution() throws Exception {
        assertInOrder(classes("sub.sh", "echo `date` $(ls) <(a) >(b)\n"),
                "CommandSubstitutionOldStyle", "CommandSubstitutionSubshell", "ProcessSubstitution", "ProcessSubstitution");
    }

    @Test
    void arithmeticKeepsPrecedence() throws Exception {
        assertInOrder(classes("ar.sh", "(( x++ ))\necho $(( 1 + 2 * 3 ))\n"),
                "ArithmeticCommand", "PostExpression", "ArithmeticExpansion", "AddExpressionImpl",
                "LiteralExpressionImpl", "MulExpressionImpl");
    }

    @Test
    void conditionsAndTest() throws Exception {
        assertInOrder(classes("t.sh", "[[ -f a && $x =~ ^a+$ ]]\ntest -n \"$x\"\n[ a = b ]\n"),
                "ConditionalCommand2", "LogicalAndCondition", "UnaryConditionGeneric", "RegexConditionImpl",
                "TestCommand", "UnaryConditionGeneric", "TestCommand", "EqualityCondition");
    }

    @Test
    void parameterExpansionsWithOperators() throws Exception {
        // Joining raw lines keeps the leaf lines, whose second word is the element type.
        String tree = String.join("\n", tree("pe.sh", "echo ${x:-d} ${#x} ${x/a/b} ${x%.*}\n"));
        for (String type : List.of("HEAD", "NAME_PREFIX", "VARIABLE_NAME", "PARAM_TEST_OPERATOR",
                "PARAM_REPLACE_OPERATOR", "PARAM_REMOVE_PATTERN_OPERATOR")) {
            // Leaf classes either end in Leaf or are LeafPsiElement, so either prefix is accepted.
            assertTrue(tree.contains("Leaf " + type) || tree.contains("LeafPsiElement " + type), type);
        }
        // One expansion for each of the four words after echo.
        assertEquals(4, tree.split("ShellParameterExpansion2 ", -1).length - 1, tree);
    }

    @Test
    void arraysAndAssociativeArrays() throws Exception {
        assertInOrder(classes("arr.sh", "a=(1 2)\ndeclare -A m=([k]=v)\necho ${a[1]}\n"),
                "AssignmentList", "AssignmentListValue", "AssignmentListElement", "ArrayIndexReference2",
                "ShellParameterExpansion2", "ArrayReference", "ArrayIndexReference2");
    }

    @Test
    void sourceAndDotIncludes() throws Exception {
        assertInOrder(classes("src.sh", "source ./lib.sh\n. other.sh\n"), "IncludeCommand", "IncludeCommand");
    }

    @Test
    void zshForms() throws Exception {
        assertInOrder(classes("z.zsh", "foreach x (a b)\n echo $x\nend\nrepeat 3 echo hi\n{ a } always { b }\nif [[ a ]] { b }\n(( a ^^ b ))\n"),
                "ZshForeachCommand", "ZshForCommandValues", "ZshForeachBodyCommandList", "ZshRepeatCommand",
                "ZshTryAlwaysCommand", "ZshIfCommand", "ZshCurlyBlock", "ZshLogicalXorExpressionImpl");
        // Covers glob qualifiers (N) and (.) and a function whose body is a single command rather
        // than a group.
        String qualifiers = classes("z2.zsh", "files=(*.txt(N))\nls **/*.txt(.)\nf () echo one\n");
        assertInOrder(qualifiers, "GlobExtRepeated", "GlobExtRepeated", "FunctionDefinition", "SimpleNamedCommand");
        assertTrue(!qualifiers.contains("PsiErrorElementImpl"), qualifiers);
        String fallThrough = String.join("\n", tree("z3.zsh", "case $1 in\n  a) print a ;|\n  *) print o ;;\nesac\n"));
        // ";|" is checked as a case separator at 24 to 26: "case $1 in\n" takes 11 characters and
        // "  a) print a " another 13.
        assertTrue(fallThrough.contains("CASE_SEPARATOR (24,26) \";|\"") && !fallThrough.contains("PsiErrorElementImpl"), fallThrough);
    }

    @Test
    void batsTestBlock() throws Exception {
        assertInOrder(classes("b.bats", "#!/usr/bin/env bats\n@test \"adds\" {\n  run echo 1\n}\n"),
                "FunctionDefinition", "ShellString", "GroupCommand");
    }

    @Test
    void syntaxErrorGivesErrorElementAndTheRestParses() throws Exception {
        assertInOrder(classes("e.sh", "if then fi\necho ok\n"), "PosixIfCommand", "PsiErrorElementImpl",
                "CommandList", "SimpleNamedCommand", "SimpleCommandElement");
    }

    @Test
    void assignmentsAndFunctionsAreNamedAtTheirNames() throws Exception {
        Path file = Files.writeString(dir.resolve("n.sh"), "x=1\nfunction g { :; }\n");
        List<String> named = new ArrayList<>();
        // findChildrenOfType walks the whole tree, so the names come in document order.
        for (PsiNamedElement element : PsiTreeUtil.findChildrenOfType(host.parse(host.file(file.toString())), PsiNamedElement.class)) {
            named.add(element.getName() + "@" + element.getTextOffset());
        }
        // Offsets are those of the names, not the elements: "x=1\n" and "function " take 13
        // characters before g.
        assertEquals(List.of("x@0", "g@13"), named);
    }

    @Test
    void fileStubHoldsFunctionsAndTheirZshAliases() throws Exception {
        Path path = Files.writeString(dir.resolve("st.zsh"), "f() { :; }\nfunction a b { :; }\n");
        PsiFile file = host.parse(host.file(path.toString()));
        // Builds the stub tree straight from the file's element type builder, with no index
        // involved.
        StubElement<?> root = ((IStubFileElementType<?>) file.getNode().getElementType()).getBuilder().buildStubTree(file);
        List<String> stubs = new ArrayList<>();
        // Top-level stubs are the functions; their own child stubs are the extra names, so
        // "function a b" gives a with the alias b.
        for (StubElement<?> function : root.getChildrenStubs()) {
            stubs.add(((NamedStubBase<?>) function).getName());
            for (StubElement<?> alias : function.getChildrenStubs()) stubs.add("alias " + ((NamedStubBase<?>) alias).getName());
        }
        assertEquals(List.of("f", "a", "alias b"), stubs);
    }

    @Test
    void editInAFunctionBodyReparsesOnlyItsBlock() throws Exception {
        String text = "f() {\n  echo a\n}\necho b\n";
        PsiFile file = host.parse(host.file(Files.writeString(dir.resolve("r.sh"), text).toString()));
        // at is 8, and the range at to at+6 covers exactly the replaced "echo a".
        int at = text.indexOf("echo a");
        String edited = text.substring(0, at) + "echo a; { c; }" + text.substring(at + "echo a".length());
        // findReparseableRoots returns the old node to replace as first and its reparsed
        // counterpart as second, here the function's braced block.
        Couple<ASTNode> roots = BlockSupportImpl.findReparseableRoots((PsiFileImpl) file, file.getNode(), new TextRange(at, at + 6), edited);
        assertEquals("BLOCK", roots.first.getElementType().toString());
        // The reparsed block has to contain the newly inserted group command.
        assertInOrder(String.join(" ", Launcher.tree(roots.second.getPsi())), "CommandList", "GroupCommand");
    }
}
