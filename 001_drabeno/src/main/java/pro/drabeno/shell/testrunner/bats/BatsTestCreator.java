/*
 * Offers the create-test action for Bash files that are not Bats tests themselves, and creates an
 * empty test file beside the source. The action is available only when the resolver gives a test
 * file name and the containing directory accepts that name. Creation runs as one command, inside a
 * write action with reformatting postponed; the new file is then opened and all documents are
 * committed.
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

import pro.drabeno.messages.BashProBundle;
import pro.drabeno.BashFile;

public final class BatsTestCreator implements TestCreator {

    /**
     * Bundle key computed once in the static initialiser and used for the command title.
     */
    private static final String commandTitle;

    // the bundle key is stored encoded and restored when the class is loaded
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 69;
                    break;
                case 4:
                    key = 36;
                    break;
                case 5:
                    key = 26;
                    break;
                default:
                    key = 98;
                    break;
            }
            // Same position-based scheme as the console title, except that each key is combined
            // with 34.
            chars[index] = (char) (chars[index] ^ (34 ^ key));
            index++;
        }
        commandTitle = new String(chars).intern();
    }

    @Override
    public boolean isAvailable(Project project,
                               Editor editor,
                               PsiFile file) {
        // Rejects, in order: non-Bash files, files that are already Bats tests, and files whose
        // test cannot be created.
        if (!(file instanceof BashFile)) {
            return false;
        }
        if (BatsFileDetector.isTestFile(file)) {
            return false;
        }
        if (!canCreateTest((BashFile) file)) {
            return false;
        }

        return true;
    }

    @Override
    public void createTest(Project project, Editor editor, PsiFile file) {
        // Running the work as a command gives it a single undo step, named by the bundle message.
        CommandProcessor.getInstance().executeCommand(project, () -> createTestAndNavigate(project, file), BashProBundle.message(commandTitle, null, 2, null), null);
    }

    private PsiFile createTestFile(Project project, PsiFile file) {
        // A null name means the resolver has no test name for this file, so nothing is created.
        String testFileName = BatsFileResolver.getTestFileName(file);
        if (testFileName == null) {
            return null;
        }

        return PostprocessReformattingAspect.getInstance(project)
                .postponeFormattingInside(() -> createFileLocked(file, testFileName));
    }

    private boolean canCreateTest(BashFile psiFile) {
        String fileName = BatsFileResolver.getTestFileName(psiFile);
        if (fileName == null) {
            return false;
        }

        if (psiFile.getContainingDirectory() == null) {
            return false;
        }
        try {
            PsiDirectory directory = psiFile.getContainingDirectory();
            if (directory != null) {
                // checkCreateFile throws when the file cannot be created here, for example when a
                // file of that name already exists, and that ends in false.
                directory.checkCreateFile(fileName);
            }
            return true;
        } catch (IncorrectOperationException e) {
            return false;
        }
    }

    private void createTestAndNavigate(Project project, PsiFile file) {
        final PsiFile newFile = createTestFile(project, file);

        if (null != newFile) {
            // Passing true requests focus, so the new test file opens in the active editor.
            newFile.navigate(true);
        }

        // Commits pending document changes even when no file was created.
        PsiDocumentManager.getInstance(project).commitAllDocuments();
    }

    private PsiFile createFileLocked(PsiFile file, String fileName) {
        // PSI changes need the write lock, so creating the file in the directory runs inside a
        // write action.
        return ActionsKt.runWriteAction(() -> createFileInDirectory(file, fileName));
    }

    private PsiFile createFileInDirectory(PsiFile file, String fileName) {
        try {
            return file.getContainingDirectory().createFile(fileName);
        } catch (IncorrectOperationException ignored) {
            // A refused creation gives null, and the caller then skips navigation.
            return null;
        }
    }
}
