package pro.drabeno.shell.testrunner.bats;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

import pro.drabeno.BashFile;
import pro.drabeno.ShellDialect2;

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
}
