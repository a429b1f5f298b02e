package pro.drabeno.shell.testrunner.bats;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.BashFile;
import pro.drabeno.FunctionDefinition;
import pro.drabeno.ShellDialect2;
import pro.drabeno.ShellTokenTypes;

/** The Bats pieces of the tree: the tokens of an {@code @test "name" { ... }} definition. */
public final class BatsFileDetector {
    private BatsFileDetector() {
    }

    /** The element after the given one, skipping whitespace and comments; null at the end of its parent. */
    public static PsiElement nextUsefulToken(PsiElement element) {
        PsiElement next = element == null ? null : element.getNextSibling();
        while (next instanceof PsiWhiteSpace || next instanceof PsiComment) {
            next = next.getNextSibling();
        }
        return next;
    }

    /** The test's name, the word after the {@code @test} keyword. */
    public static PsiElement findNameElement(PsiElement testKeyword) {
        return nextUsefulToken(testKeyword);
    }

    /** A shell file whose shell is Bats, by its shebang, its name or its extension. */
    public static boolean isBatsFile(PsiFile file) {
        return file instanceof BashFile bashFile && bashFile.getShell() == ShellDialect2.Bats;
    }

    /** Whether the element is the {@code @test} keyword of a test definition. */
    public static boolean isTestFunctionElement(PsiElement element) {
        return element.getNode().getElementType() == ShellTokenTypes.BATS_TEST_KEYWORD && element.getParent() instanceof FunctionDefinition;
    }

    /** A file of Bats tests: a Bats file. */
    public static boolean isTestFile(PsiFile file) {
        return isBatsFile(file);
    }

    /** The {@code @test} definition of the file whose name, unquoted, is the given one; null where there is none. */
    public static PsiElement findTestElement(PsiFile file, String testName) {
        for (FunctionDefinition definition : PsiTreeUtil.findChildrenOfType(file, FunctionDefinition.class)) {
            PsiElement name = definition.getNameNode();
            if (name != null && testName.equals(unquote(name.getText()))) return definition;
        }
        return null;
    }

    private static String unquote(String text) {
        boolean quoted = text.length() > 1 && (text.charAt(0) == '"' || text.charAt(0) == '\'') && text.charAt(text.length() - 1) == text.charAt(0);
        return quoted ? text.substring(1, text.length() - 1) : text;
    }
}
