/*
 * Links Bash source files and their Bats test files for the IDE's go-to-test navigation, handing
 * each lookup to BatsTestMapping. Both finder methods first resolve the element to its enclosing
 * Bash file and return an empty list when there is none; otherwise their list holds at most one
 * file.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.testIntegration.TestFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import pro.drabeno.ShellNamedElement;
import pro.drabeno.BashFile;

public final class BatsTestFinder
  implements TestFinder {

  public PsiElement findSourceElement(PsiElement element) {
    return BatsTestMapping.findBashFile(element);
  }

  public Collection<PsiElement> findTestsForClass(PsiElement element) {
    PsiFile src = BatsTestMapping.findBashFile(element);
    if (src == null)
      return Collections.emptyList();
    final Collection<PsiElement> testsForClass = new ArrayList<PsiElement>();
    PsiFile tests = BatsTestMapping.findTestFile(src);
    if (tests != null)
      testsForClass.add(tests);
    return testsForClass;
  }

  public Collection<PsiElement> findClassesForTest(PsiElement element) {
    PsiFile src = BatsTestMapping.findBashFile(element);
    if (src == null)
      return Collections.emptyList();
    final Collection<PsiElement> classesForTest = new ArrayList<PsiElement>();
    PsiFile srcFile = BatsTestMapping.findSourceFile(src);
    if (srcFile != null)
      classesForTest.add(srcFile);
    return classesForTest;
  }

  public boolean isTest(PsiElement element) {
    // Whole Bash files count as tests only when they are Bats files; other elements count only
    // when they are ShellNamedElement instances that report themselves as Bats tests.
    return element instanceof BashFile ? BatsFiles.isBatsFile((PsiFile) element) : element instanceof ShellNamedElement && ((ShellNamedElement) element).isBatsTest();
  }
}
