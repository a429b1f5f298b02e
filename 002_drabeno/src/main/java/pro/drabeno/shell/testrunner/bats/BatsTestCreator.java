/*
 * Offers and performs creation of a Bats test file for a Bash source file through the IDE's
 * create-test action. isAvailable gates the action: the file must be a BashFile that is not itself
 * a Bats file, BatsTestMapping must give it a test name, and its directory must accept that name.
 * createTest wraps createAndNavigate in a command, which builds the file in a write action with
 * formatting postponed, opens it and then commits documents.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.openapi.application.ActionsKt;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.testIntegration.TestCreator;
import com.intellij.util.IncorrectOperationException;

import kotlin.jvm.functions.Function0;

import pro.drabeno.BashProBundle;
import pro.drabeno.BashFile;

public final class BatsTestCreator
  implements TestCreator {

  /**
   * Bundle key for the command label, resolved through BashProBundle in createTest.
   */
  private static final String commandName;

  // the command name is stored XOR-masked and unmasked once when the class is loaded
  static {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0:
          key = 15;
          break;
        case 1:
          key = 105;
          break;
        case 2:
          key = 97;
          break;
        case 3:
          key = 57;
          break;
        case 4:
          key = 95;
          break;
        case 5:
          key = 70;
          break;
        default:
          key = 107;
          break;
      }
      chars[i] = (char) (chars[i] ^ (14 ^ key));
    }
    commandName = new String(chars).intern();
  }

  public boolean isAvailable(Project project, Editor editor, PsiFile psiFile) {
    if (!(psiFile instanceof BashFile))
      return false;
    if (BatsFiles.isBatsFile(psiFile))
      return false;
    return canCreateTestFile((BashFile) psiFile);
  }

  /**
   * Runs the whole creation as one named command, so it appears and undoes as a single step.
   */
  public void createTest(Project project, Editor editor, PsiFile psiFile) {
    CommandProcessor.getInstance().executeCommand(
      project, () -> createAndNavigate(
        this,
        project,
        psiFile
      ),
      BashProBundle.message(commandName),
      null
    );
  }

  private PsiFile createTestFile(Project project, PsiFile srcFile) {
    String testFileText = BatsTestMapping.testFileName(srcFile);
    if (testFileText == null)
      return null;
    // Formatting caused by changes to the new file's PSI is held back until the writer returns and
    // then applied once.
    return PostprocessReformattingAspect.getInstance(project).postponeFormattingInside(
      () -> writeFileContent(
        srcFile,
        testFileText
      )
    );
  }

  private boolean canCreateTestFile(BashFile srcFile) {
    String testFileName = BatsTestMapping.testFileName(srcFile);
    if (testFileName == null)
      return false;
    boolean result;
    // checkCreateFile throws IncorrectOperationException when the directory refuses the name; that
    // is turned into false here rather than an error, so the action is simply hidden.
    try {
      if (srcFile.getContainingDirectory() == null) {
        result = false;
      } else {
        PsiDirectory containingDirectory = srcFile.getContainingDirectory();
        if (containingDirectory != null)
          containingDirectory.checkCreateFile(testFileName);
        result = true;
      }
    } catch (IncorrectOperationException ex) {
      result = false;
    }
    return result;
  }

  private static PsiFile writeFileContent(final PsiFile srcFile, final String testFileText) {
    // The writer runs as a Kotlin function inside a write action, which PSI changes need, and its
    // result is cast to the created file.
    return (PsiFile) ActionsKt.runWriteAction((Function0) new TestFileWriter(srcFile, testFileText));
  }

  private static void createAndNavigate(BatsTestCreator creator, Project project, PsiFile psiFile) {
    PsiFile testFile = creator.createTestFile(project, psiFile);
    // Opens the new file with focus, but only when one was actually created.
    if (testFile != null) {
      testFile.navigate(true);
    }
    // Commits pending document changes to PSI whether or not a test file was created.
    PsiDocumentManager.getInstance(project).commitAllDocuments();
  }
}
