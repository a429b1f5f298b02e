/*
 * Answers Bats-related questions about shell code through one shared INSTANCE. It resolves the
 * Bats directory from BatsPaths each time it is asked and checks whether a file lies under it. It
 * also matches commands against a fixed name, and walks from a command in a Bats file to the test
 * word it resolves to. Each lookup gives null or false when a piece it needs is absent.
 */
package pro.drabeno.shell;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.IOException;

import pro.drabeno.BatsPaths;
import pro.drabeno.CommandElement;
import pro.drabeno.ShellPsiProvider;
import pro.drabeno.WordElement;
import pro.drabeno.shell.testrunner.bats.BatsFileDetector;

public final class BatsSpecLocator {
    public static final BatsSpecLocator INSTANCE = new BatsSpecLocator();
    /**
     * Fixed name that matchesLookupName compares commands against; set once in the static
     * initializer.
     */
    private static final String lookupName;
    private BatsSpecLocator() {
    }

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // XOR-decodes the name one character per pass
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 93;
                    break;
                case 4:
                    key = 50;
                    break;
                case 5:
                    key = 34;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (121 ^ key));
            i++;
        } while (i < chars.length);
        lookupName = new String(chars).intern();
    }

    public final VirtualFile findBatsDirectory() {
        // Looked up afresh on every call, so a changed directory is picked up; an IOException from
        // the path lookup gives null, as does a path with no file behind it.
        try {
            return LocalFileSystem.getInstance().findFileByNioFile(BatsPaths.INSTANCE.getDirectory());
        } catch (IOException e) {
            return null;
        }
    }

    public final boolean isInBatsDirectory(VirtualFile file) {
        VirtualFile batsDir = this.findBatsDirectory();
        // The true flag makes the check strict, so the Bats directory itself does not count as
        // inside; with no directory the answer is false.
        return batsDir == null ? false : VfsUtilCore.isAncestor(batsDir, file, true);
    }

    public final boolean matchesLookupName(CommandElement command) {
        return command.matchesName(lookupName);
    }

    /**
     * Returns the word only when every step holds: the command's file is a Bats file, its provider
     * resolves to a WordElement, and that word is a test call; any failed step gives null.
     */
    public final WordElement findBatsTest(CommandElement command) {
        PsiFile containingFile = command.getContainingFile();
        if (!BatsFileDetector.isBatsFile(containingFile)) {
            return null;
        } else {
            ShellPsiProvider provider = command.getShellPsiProvider();
            PsiElement resolved = provider != null ? BatsFileDetector.resolveBatsElement((PsiElement) provider) : null;
            WordElement element = resolved instanceof WordElement ? (WordElement) resolved : null;
            if (element == null) {
                return null;
            } else {
                return element.isTestCall() ? element : null;
            }
        }
    }
}
