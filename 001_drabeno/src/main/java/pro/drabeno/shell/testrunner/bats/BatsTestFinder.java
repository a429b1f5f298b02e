/*
 * Links Bash source files with their Bats test files for the IDE's navigate-to-test actions. The
 * resolver maps an element to its file and a file to its counterpart. Each lookup yields at most
 * one element, and an empty list when nothing matches.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.testIntegration.TestFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import pro.drabeno.ShellNamedStubElement;
import pro.drabeno.BashFile;

public final class BatsTestFinder implements TestFinder {

    @Override
    public PsiElement findSourceElement(PsiElement from) {
        // The enclosing file serves as the source element, so navigation works file by file and
        // not per function.
        return BatsFileResolver.fileOf(from);
    }

    @Override
    public Collection<PsiElement> findTestsForClass(PsiElement element) {
        final PsiFile file = BatsFileResolver.fileOf(element);
        if (file == null) {
            return Collections.emptyList();
        }

        final List<PsiElement> result = new ArrayList<>();
        final PsiFile testFile = BatsFileResolver.findTestFile(file);
        if (testFile != null) {
            result.add(testFile);
        }
        return result;
    }

    @Override
    public Collection<PsiElement> findClassesForTest(PsiElement element) {
        final PsiFile file = BatsFileResolver.fileOf(element);
        if (file == null) {
            return Collections.emptyList();
        }

        final List<PsiElement> result = new ArrayList<>();
        final PsiFile srcFile = BatsFileResolver.findSourceFile(file);
        if (srcFile != null) {
            result.add(srcFile);
        }
        return result;
    }

    @Override
    public boolean isTest(PsiElement element) {
        // A Bash file counts as a test when the detector accepts it; any other element counts only
        // when it is a named stub element that reports itself as a Bats test.
        return element instanceof BashFile
                ? BatsFileDetector.isTestFile((PsiFile) element)
                : element instanceof ShellNamedStubElement && ((ShellNamedStubElement) element).isBatsTest();
    }
}
